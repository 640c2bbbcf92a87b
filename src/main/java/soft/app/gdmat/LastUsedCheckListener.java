/*
 * Sets the preferences dialog's openLastTemplate flag to whether the item is selected, on every
 * state change.
 */
package soft.app.gdmat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class LastUsedCheckListener implements ItemListener {

    private PreferencesDialog owner;

    LastUsedCheckListener(PreferencesDialog dialog) {
        owner = dialog;
    }

    public final void itemStateChanged(ItemEvent itemEvent) {
        owner.openLastTemplate = itemEvent.getStateChange() == ItemEvent.SELECTED;
    }
}
