package soft.app.gdmat;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * This class is the property change listener for the value change
 * events of the rotation widget.
 */
final class PreviewPropertyListener implements PropertyChangeListener {

    // ------------------------------
    // Constructors
    // ------------------------------

    PreviewPropertyListener(final TextBoxFormatDialog topLevel){

        this.owner = topLevel;
    }

    PreviewPropertyListener(final ImageFormatDialog topLevel){

        this.imageOwner = topLevel;
    }

    // ------------------------------
    // Member methods
    // ------------------------------

    public final void propertyChange(final PropertyChangeEvent evt) {
        if(this.imageOwner != null){
            final ImageFormatDialog dialog = this.imageOwner;
            // Only valueChanged events are handled. The updating guard stops the echo caused by
            // the combo update below.
            if(!"valueChanged".equals(evt.getPropertyName()) || dialog.updating)
                return;
            dialog.updating = true;
            dialog.modified = true;
            // The new value must be a Double, or the cast throws ClassCastException.
            dialog.rotationAngle = (Double)evt.getNewValue();
            // Selecting the value fires AngleComboListener. That listener returns at once on the
            // updating guard, so the dial is not set again.
            dialog.angleCombo.setSelectedItem(evt.getNewValue());
            dialog.recalculateRotatedSize();
            dialog.updating = false;
            return;
        }

        // Property filtering comes before the init check.
        if(!"valueChanged".equals(evt.getPropertyName()))
            return;

        if(this.owner.init) return;

        this.owner.init =  true;

        this.owner.applied = true;

        // Get the new rotation angle
        this.owner.rotation = (Double)evt.getNewValue();

        // With init set, AngleComboListener ignores the event this fires.
        this.owner.angleCombo.setSelectedItem(evt.getNewValue());

        this.owner.init = false;
    }

    // ------------------------------
    // Field declarations
    // ------------------------------

    // We need to keep a reference to the top level class
    private TextBoxFormatDialog owner;

    // or to the image format dialog
    private ImageFormatDialog imageOwner;

} // End class PreviewPropertyListener
