/*
 * Keeps the dialog's canvasHeight field in step with canvasHeightSpinner by copying the spinner's
 * value on every change event.
 */
package soft.app.gdmat;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class CanvasHeightListener implements ChangeListener {

    private PreferencesDialog owner;

    CanvasHeightListener(PreferencesDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void stateChanged(ChangeEvent changeEvent) {
        PreferencesDialog d = owner;
        // Unboxing requires the spinner model to yield an Integer.
        d.canvasHeight = (int) d.canvasHeightSpinner.getValue();
    }
}
