/*
 * Copies the height spinner's value into the dialog's appHeight field on each change event, so the
 * field always mirrors the spinner.
 */
package soft.app.gdmat;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class AppHeightListener implements ChangeListener {


    private PreferencesDialog owner;

    AppHeightListener(PreferencesDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void stateChanged(ChangeEvent changeEvent) {
        PreferencesDialog d = owner;
        // Casting the Object value to int requires an Integer; any other value type throws
        // ClassCastException.
        d.appHeight = (int) d.heightSpinner.getValue();
    }

}
