/*
 * Copies the item's state into the preferences dialog's tooltipEnabled flag on every change: true
 * when selected, false when deselected.
 */
package soft.app.gdmat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class EnableHelpCheckListener implements ItemListener {

    private PreferencesDialog owner;

    EnableHelpCheckListener(PreferencesDialog dialog) {
        owner = dialog;
    }

    public final void itemStateChanged(ItemEvent itemEvent) {
        owner.tooltipEnabled = itemEvent.getStateChange() == ItemEvent.SELECTED;
    }
}
