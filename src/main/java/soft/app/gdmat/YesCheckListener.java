/*
 * Keeps the preferences dialog's boxAutoSelect flag equal to its check box: a SELECTED event sets
 * it true and DESELECTED sets it false.
 */
package soft.app.gdmat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class YesCheckListener implements ItemListener {

    private PreferencesDialog owner;

    YesCheckListener(PreferencesDialog dialog) {
        owner = dialog;
    }

    public final void itemStateChanged(ItemEvent itemEvent) {
        owner.boxAutoSelect = itemEvent.getStateChange() == ItemEvent.SELECTED;
    }
}
