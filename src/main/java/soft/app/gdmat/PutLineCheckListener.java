/*
 * Keeps the preferences dialog's boxPutLine flag equal to its check box: a SELECTED event sets it
 * true and DESELECTED sets it false.
 */
package soft.app.gdmat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class PutLineCheckListener implements ItemListener {

    private PreferencesDialog owner;

    PutLineCheckListener(PreferencesDialog dialog) {
        owner = dialog;
    }

    public final void itemStateChanged(ItemEvent itemEvent) {
        owner.boxPutLine = itemEvent.getStateChange() == ItemEvent.SELECTED;
    }
}
