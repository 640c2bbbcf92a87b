/*
 * Sets the preferences dialog's canvasZoomType to 1 when the item becomes selected; a deselection
 * leaves the value to whichever item is selected next.
 */
package soft.app.gdmat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class LeftTopCheckListener implements ItemListener {

    private PreferencesDialog owner;

    LeftTopCheckListener(PreferencesDialog dialog) {
        owner = dialog;
    }

    public final void itemStateChanged(ItemEvent itemEvent) {
        if (itemEvent.getStateChange() == ItemEvent.SELECTED) {
            owner.canvasZoomType = 1;
        }
    }
}
