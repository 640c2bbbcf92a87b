/*
 * Keeps the preferences dialog's startMaximized flag equal to its check box: a SELECTED event sets
 * it true and DESELECTED sets it false.
 */
package soft.app.gdmat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class MaxCheckListener implements ItemListener {

    private PreferencesDialog owner;

    MaxCheckListener(PreferencesDialog dialog) {
        owner = dialog;
    }

    public final void itemStateChanged(ItemEvent itemEvent) {
        owner.startMaximized = itemEvent.getStateChange() == ItemEvent.SELECTED;
    }
}
