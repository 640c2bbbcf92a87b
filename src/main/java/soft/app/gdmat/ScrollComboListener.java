/*
 * Item listener for the preferences dialog's scroll combo box. It reacts only to SELECTED events
 * and ignores the DESELECTED event that also comes with each change.
 */
package soft.app.gdmat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ScrollComboListener implements ItemListener {


    private PreferencesDialog owner;

    ScrollComboListener(PreferencesDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void itemStateChanged(ItemEvent itemEvent) {
        if (itemEvent.getStateChange() == ItemEvent.SELECTED) {
            owner.scrollCombo.getSelectedIndex();
        }

    }
}
