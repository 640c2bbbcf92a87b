/*
 * Mirrors the item's selection state into the canvas dialog's putLineBetweenBoxData flag.
 */
package soft.app.gdmat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class PutLineListener implements ItemListener {

    PutLineListener(CanvasPreferencesDialog parent) {
        owner = parent;
    }

    public final void itemStateChanged(ItemEvent itemevent) {
         // The flag is true only on SELECTED and false on DESELECTED.
         owner.putLineBetweenBoxData = itemevent.getStateChange() == ItemEvent.SELECTED;
    }

    private CanvasPreferencesDialog owner;
}
