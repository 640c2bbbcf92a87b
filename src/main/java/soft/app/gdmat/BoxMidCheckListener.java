package soft.app.gdmat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Item listener for the "Box mid zoom" check box of PreferencesDialog and
 * CanvasPreferencesDialog: selecting it sets the canvas zoom type to 6.
 */
final class BoxMidCheckListener implements ItemListener {

    BoxMidCheckListener(PreferencesDialog parent) {
        owner = parent;
    }

    BoxMidCheckListener(CanvasPreferencesDialog parent) {
        canvasOwner = parent;
    }

    public final void itemStateChanged(ItemEvent itemevent) {
        if (itemevent.getStateChange() == ItemEvent.SELECTED) {
            if (owner != null) {
                owner.canvasZoomType = 6;
            } else {
                canvasOwner.canvasZoomType = 6;
            }
        }
    }

    private PreferencesDialog owner;
    private CanvasPreferencesDialog canvasOwner;
}
