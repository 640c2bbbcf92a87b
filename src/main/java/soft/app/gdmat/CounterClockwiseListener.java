package soft.app.gdmat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * This class is the listener for the counter-clockwise check box.
 */
final class CounterClockwiseListener implements ItemListener {

    // ------------------------------
    // Constructors
    // ------------------------------

    CounterClockwiseListener(final TextBoxFormatDialog topLevel){

        this.owner = topLevel;
    }

    // ------------------------------
    // Member methods
    // ------------------------------

    public final void itemStateChanged(final ItemEvent evt) {

        if(this.owner.initialized) return;

        this.owner.initialized = true;

        this.owner.opaqueFlag = true;

        if(this.owner.counterClockwiseCheck.isSelected() &&
           this.owner.clockwiseCheck.isSelected()){

            this.owner.clockwiseCheck.setSelected(false);

            this.owner.clockwise90 = false;
        }

        this.owner.counterClockwise90 = this.owner
                                        .counterClockwiseCheck
                                        .isSelected();

        this.owner.initialized = false;
    }

    // ------------------------------
    // Field declarations
    // ------------------------------

    // We need to keep a reference to the top level class
    private TextBoxFormatDialog owner;

} // End class CounterClockwiseListener
