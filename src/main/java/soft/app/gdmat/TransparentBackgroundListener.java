package soft.app.gdmat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * This class is the listener for the transparent background toggle
 * checkbox.
 */
final class TransparentBackgroundListener implements ItemListener {

    // ------------------------------
    // Constructors
    // ------------------------------

    TransparentBackgroundListener(final TextBoxFormatDialog topLevel){

        this.owner = topLevel;
    }

    // ------------------------------
    // Member methods
    // ------------------------------

    public final void itemStateChanged(final ItemEvent evt) {

        this.owner.opaqueFlag = true;

        // Disable/Enable the same background button/back button
        this.owner.sameBackgroundCheck.setEnabled(
            evt.getStateChange() != ItemEvent.SELECTED
        );

        this.owner.backColorButton.setEnabled(
            evt.getStateChange() != ItemEvent.SELECTED
        );
    }

    // ------------------------------
    // Field declarations
    // ------------------------------

    // We need to keep a reference to the top level class
    private TextBoxFormatDialog owner;

} // End class TransparentBackgroundListener
