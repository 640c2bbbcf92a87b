/*
 * Copies the auto-save spinner's value into PreferencesDialog's autoSaveSeconds on every change.
 */
package soft.app.gdmat;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class AutoSaveSpinnerListener implements ChangeListener {


    private PreferencesDialog owner;

    AutoSaveSpinnerListener(PreferencesDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void stateChanged(ChangeEvent changeEvent) {
        PreferencesDialog d = owner;
        // The cast expects the spinner model to hold Integer values.
        d.autoSaveSeconds = (int) d.autoSaveSpinner.getValue();
    }

}
