/*
 * Copies the box width spinner's value into PreferencesDialog's boxWidth on every change.
 */
package soft.app.gdmat;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class BoxWidthSpinnerListener implements ChangeListener {

    private PreferencesDialog owner;

    BoxWidthSpinnerListener(PreferencesDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void stateChanged(ChangeEvent changeEvent) {
        PreferencesDialog d = owner;
        // The cast expects the spinner model to hold Integer values.
        d.boxWidth = (int) d.boxWidthSpinner.getValue();
    }

}
