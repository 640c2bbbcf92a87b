package soft.app.gdmat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class SaveZoomListener implements ItemListener {

    private PreferencesDialog owner;

    SaveZoomListener(PreferencesDialog dialog) {
        owner = dialog;
    }

    public final void itemStateChanged(ItemEvent itemEvent) {
        PreferencesDialog d = owner;
        d.saveZoom = itemEvent.getStateChange() == ItemEvent.SELECTED;
    }
}
