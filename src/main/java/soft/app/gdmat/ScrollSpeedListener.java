/*
 * Item listener on the canvas preferences dialog that acts only on selection events.
 */
package soft.app.gdmat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ScrollSpeedListener implements ItemListener {

    ScrollSpeedListener(CanvasPreferencesDialog parent) {
        owner = parent;
    }

    public final void itemStateChanged(ItemEvent itemevent) {

        // A combo box change fires DESELECTED for the old item and then SELECTED for the new one,
        // so this check skips the first event.
        if (itemevent.getStateChange() != ItemEvent.SELECTED) {
            return;
        }
        owner.scrollCombo.getSelectedIndex();
    }

    private CanvasPreferencesDialog owner;
}
