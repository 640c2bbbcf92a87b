package soft.app.gdmat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * This class is the listener for the angle combo.
 */
final class AngleComboListener implements ItemListener {

    // ------------------------------
    // Constructors
    // ------------------------------

    AngleComboListener(final TextBoxFormatDialog topLevel){

        this.owner = topLevel;
    }

    // ------------------------------
    // Member methods
    // ------------------------------

    public final void itemStateChanged(final ItemEvent evt) {

        if(this.owner.initialized) return;

        this.owner.opaqueFlag = true;

        this.owner.initialized = true;

        if(evt.getStateChange() == ItemEvent.SELECTED){
            this.owner.previewPanel.setRotation
                (Double.parseDouble(this.owner.angleCombo
                                    .getSelectedItem().toString()));

            this.owner.rotationAngle = Double.parseDouble(this.owner
                                       .angleCombo.getSelectedItem()
                                       .toString());

            if(this.owner.rotationAngle == 0.0D)
                this.owner.angleCombo.setSelectedIndex(0);
        }

        this.owner.initialized = false;
    }

    // ------------------------------
    // Field declarations
    // ------------------------------

    // We need to keep a reference to the top level class
    private TextBoxFormatDialog owner;

} // End class AngleComboListener
