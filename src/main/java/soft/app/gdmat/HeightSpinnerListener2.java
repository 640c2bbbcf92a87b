/*
 * Copies the height spinner's value into the canvas dialog's appHeight field on every change.
 */
package soft.app.gdmat;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class HeightSpinnerListener2 implements ChangeListener {

    HeightSpinnerListener2(CanvasPreferencesDialog parent) {
        owner = parent;
    }

    public final void stateChanged(ChangeEvent changeevent) {

        // The cast unboxes the value and throws if the model does not hold an Integer.
        owner.appHeight = (Integer)owner.heightSpinner.getValue();
    }

    private CanvasPreferencesDialog owner;

}
