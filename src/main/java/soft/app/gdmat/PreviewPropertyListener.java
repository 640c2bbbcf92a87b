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

    // ------------------------------
    // Member methods
    // ------------------------------

    public final void propertyChange(final PropertyChangeEvent evt) {

        if(!"valueChanged".equals(evt.getPropertyName()))
            return;

        if(this.owner.initialized) return;

        this.owner.initialized =  true;

        this.owner.opaqueFlag = true;

        // Get the new rotation angle
        this.owner.rotationAngle = (Double)evt.getNewValue();

        this.owner.angleCombo.setSelectedItem(evt.getNewValue());

        this.owner.initialized = false;
    }

    // ------------------------------
    // Field declarations
    // ------------------------------

    // We need to keep a reference to the top level class
    private TextBoxFormatDialog owner;

} // End class PreviewPropertyListener
