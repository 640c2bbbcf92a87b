/*
 * Keeps the dialog's canvasWidth field in step with canvasWidthSpinner by copying the spinner's
 * value on every change event.
 */
package soft.app.gdmat;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class CanvasWidthListener implements ChangeListener {

    private PreferencesDialog owner;

    CanvasWidthListener(PreferencesDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void stateChanged(ChangeEvent changeEvent) {
        PreferencesDialog d = owner;
        // Unboxing requires the spinner model to yield an Integer.
        d.canvasWidth = (int) d.canvasWidthSpinner.getValue();
    }

}
