package soft.app.gdmat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class SaveWindowSizeListener implements ItemListener {

    private PreferencesDialog owner;

    SaveWindowSizeListener(PreferencesDialog dialog) {
        owner = dialog;
    }

    public final void itemStateChanged(ItemEvent itemEvent) {
        PreferencesDialog d = owner;
        d.saveWindowSize = itemEvent.getStateChange() == ItemEvent.SELECTED;
    }
}
