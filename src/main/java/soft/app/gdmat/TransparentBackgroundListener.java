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

    TransparentBackgroundListener(final ImageFormatDialog topLevel){

        this.imageOwner = topLevel;
    }

    // ------------------------------
    // Member methods
    // ------------------------------

    public final void itemStateChanged(final ItemEvent evt) {
        // Enabled state comes from the event, not a stored flag. While transparent is ticked, the
        // same-background box and the colour button are disabled, but their stored values are
        // kept.
        if(this.imageOwner != null){
            this.imageOwner.modified = true;
            this.imageOwner.sameBackgroundCheck.setEnabled(
                evt.getStateChange() != ItemEvent.SELECTED
            );
            this.imageOwner.backColorButton.setEnabled(
                evt.getStateChange() != ItemEvent.SELECTED
            );
            return;
        }

        // There is no guard here, so both ticking and unticking mark the settings applied.
        this.owner.applied = true;

        // Disable/Enable the same background button/back button
        this.owner.sameAsCanvasCheck.setEnabled(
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

    // or to the image format dialog
    private ImageFormatDialog imageOwner;

} // End class TransparentBackgroundListener
