/*
 * Copies each property change it receives onto the matching control of a TextBoxFormatDialog, so
 * the dialog's spinners, combo box, check boxes and slider show the new values. The property name
 * picks one control and the event's new value is written there, while names it does not know leave
 * the dialog unchanged.
 */
package soft.app.gdmat;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class DialogPropertyListener implements PropertyChangeListener {

    // ------------------------------
    // Constructors
    // ------------------------------

    DialogPropertyListener(final TextBoxFormatDialog topLevel){

        // The dialog whose controls this listener updates; every matched event dereferences it, so
        // it must not be null.
        this.owner = topLevel;
    }

    // ------------------------------
    // Member methods
    // ------------------------------

    public final void propertyChange(final PropertyChangeEvent evt) {
        // Each name is tested with equals on the literal, so a null property name matches nothing
        // and is ignored.
        final String eventName = evt.getPropertyName();

        if("original_width_changed".equals(eventName)){
            this.owner.widthSpinner.setValue(evt.getNewValue());
            return;
        }

        if("original_height_changed".equals(eventName)){
            this.owner.heightSpinner.setValue(evt.getNewValue());
            return;
        }

        if("rotation_changed".equals(eventName)){
            // The new value must be a Double, or the cast throws ClassCastException before the
            // combo box is touched.
            this.owner.angleCombo.setSelectedItem((Double)evt.getNewValue());
            return;
        }

        if("border_width_changed".equals(eventName)){
            this.owner.borderWidthSpinner.setValue(evt.getNewValue());
            return;
        }

        if("horiz_flip_changed".equals(eventName)){
            this.owner.horizontalFlipCheck.setSelected((Boolean)evt.getNewValue());
            return;
        }

        if("vert_flip_changed".equals(eventName)){
            this.owner.verticalFlipCheck.setSelected((Boolean)evt.getNewValue());
            return;
        }

        if("transparency_changed".equals(eventName)){
            // The Integer is unboxed for the slider, so a null new value throws
            // NullPointerException.
            this.owner.transparencySlider.setValue((Integer)evt.getNewValue());
            return;
        }

        if("90_clockwise_changed".equals(eventName)){
            this.owner.clockwiseCheck.setSelected((Boolean)evt.getNewValue());
            return;
        }

        if("90_counter_clockwise_changed".equals(eventName)){
            this.owner.counterClockwiseCheck.setSelected((Boolean)evt.getNewValue());
        }
    }

    // ------------------------------
    // Field declarations
    // ------------------------------

    // We need to keep a reference to the top level class
    private TextBoxFormatDialog owner;

} // End class DialogPropertyListener
