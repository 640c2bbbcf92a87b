/*
 * Keeps the preferences dialog's saveWindowSize flag equal to its check box: a SELECTED event sets
 * it true and DESELECTED sets it false.
 */
package soft.app.gdmat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class SaveSizeCheckListener implements ItemListener {

    private PreferencesDialog owner;

    SaveSizeCheckListener(PreferencesDialog dialog) {
        owner = dialog;
    }

    public final void itemStateChanged(ItemEvent itemEvent) {
        owner.saveWindowSize = itemEvent.getStateChange() == ItemEvent.SELECTED;
    }
}
