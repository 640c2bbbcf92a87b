/*
 * Mirrors a toggle's selection into the dialog's tooltipEnabled flag on each item event.
 */
package soft.app.gdmat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class TooltipListener implements ItemListener {

    TooltipListener(CanvasPreferencesDialog parent) {
        owner = parent;
    }

    public final void itemStateChanged(ItemEvent itemevent) {
        // A SELECTED change gives true, and a deselection gives false.
        owner.tooltipEnabled = itemevent.getStateChange() == ItemEvent.SELECTED;
    }

    private CanvasPreferencesDialog owner;
}
