package soft.app.gdmat;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Copies the width spinner's value into the canvas dialog's appWidth field on every change.
 */
final class WidthSpinnerListener2 implements ChangeListener {

    WidthSpinnerListener2(CanvasPreferencesDialog parent) {
        owner = parent;
    }

    public final void stateChanged(ChangeEvent changeevent) {

        // The cast unboxes the value and throws if the model does not hold an Integer.
        owner.appWidth = (Integer)owner.widthSpinner.getValue();
    }

    private CanvasPreferencesDialog owner;

}
