/*
 * Copies the box height spinner's value into PreferencesDialog's boxHeight on every change.
 */
package soft.app.gdmat;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class BoxHeightSpinnerListener implements ChangeListener {

    private PreferencesDialog owner;

    BoxHeightSpinnerListener(PreferencesDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void stateChanged(ChangeEvent changeEvent) {
        PreferencesDialog d = owner;
        // The cast expects the spinner model to hold Integer values.
        d.boxHeight = (int) d.boxHeightSpinner.getValue();
    }

}
