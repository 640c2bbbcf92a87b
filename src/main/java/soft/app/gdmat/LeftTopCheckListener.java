package soft.app.gdmat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class LeftTopCheckListener implements ItemListener {

    private PreferencesDialog owner;

    LeftTopCheckListener(PreferencesDialog dialog) {
        owner = dialog;
    }

    public final void itemStateChanged(ItemEvent itemEvent) {
        PreferencesDialog d = owner;
        if (itemEvent.getStateChange() == ItemEvent.SELECTED) {
            d.canvasZoomType = 1;
        }
    }
}
