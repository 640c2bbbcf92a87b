/*
 * Copies the height spinner's value into the canvas dialog's canvasHeight field on every change.
 */
package soft.app.gdmat;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class CanvasHeightSpinnerListener implements ChangeListener {

    CanvasHeightSpinnerListener(CanvasPreferencesDialog parent) {
        owner = parent;
    }

    public final void stateChanged(ChangeEvent changeevent) {

        // The cast unboxes the spinner value and throws if the model returns something other than
        // an Integer.
        owner.canvasHeight = (Integer)owner.cHeightSpinner.getValue();
    }

    private CanvasPreferencesDialog owner;

}
