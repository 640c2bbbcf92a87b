/*
 * Keeps PreferencesDialog's auto-save flag in step with its check box.
 */
package soft.app.gdmat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class AutoSaveCheckListener implements ItemListener {

    private PreferencesDialog owner;

    AutoSaveCheckListener(PreferencesDialog dialog) {
        owner = dialog;
    }

    public final void itemStateChanged(ItemEvent itemEvent) {
        PreferencesDialog d = owner;
        d.autoSaveEnabled = itemEvent.getStateChange() == ItemEvent.SELECTED;

        // Uses the flag just stored, so the seconds spinner can be edited only while auto-save is
        // on.
        d.autoSaveSpinner.setEnabled(d.autoSaveEnabled);
    }

}
