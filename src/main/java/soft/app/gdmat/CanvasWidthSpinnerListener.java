/*
 * Copies the width spinner's value into the canvas dialog's canvasWidth field on every change.
 */
package soft.app.gdmat;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class CanvasWidthSpinnerListener implements ChangeListener {

    CanvasWidthSpinnerListener(CanvasPreferencesDialog parent) {
        owner = parent;
    }

    public final void stateChanged(ChangeEvent changeevent) {

        // The cast unboxes the value and throws if the model does not hold an Integer.
        owner.canvasWidth = (Integer)owner.cWidthSpinner.getValue();
    }

    private CanvasPreferencesDialog owner;

}
