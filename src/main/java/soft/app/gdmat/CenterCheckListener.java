package soft.app.gdmat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class CenterCheckListener implements ItemListener {

    private PreferencesDialog owner;

    CenterCheckListener(PreferencesDialog dialog) {
        owner = dialog;
    }

    public final void itemStateChanged(ItemEvent itemEvent) {
        PreferencesDialog d = owner;
        if (itemEvent.getStateChange() == ItemEvent.SELECTED) {
            d.canvasZoomType = 5;
        }
    }
}
