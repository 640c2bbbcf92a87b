package soft.app.gdmat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * This class is the listener for the vertical flip check box.
 */
final class VerticalFlipListener implements ItemListener {

    // ------------------------------
    // Constructors
    // ------------------------------

    VerticalFlipListener(final TextBoxFormatDialog topLevel){

        this.owner = topLevel;
    }

    VerticalFlipListener(final ImageFormatDialog topLevel){

        this.imageOwner = topLevel;
    }

    // ------------------------------
    // Member methods
    // ------------------------------

    public final void itemStateChanged(final ItemEvent evt) {
        if(this.imageOwner != null){
            // No re-entry guard is used, since nothing here changes a widget. Both ticking and
            // unticking mark the dialog modified.
            this.imageOwner.modified = true;
            this.imageOwner.flipVertical = this.imageOwner.verticalFlipCheck.isSelected();
            return;
        }

        this.owner.applied = true;

        // The flag follows the box state, not the event type, so it always matches the checkbox.
        this.owner.flipVertical = this.owner.verticalFlipCheck
                                  .isSelected();
    }

    // ------------------------------
    // Field declarations
    // ------------------------------

    // We need to keep a reference to the top level class
    private TextBoxFormatDialog owner;

    // or to the image format dialog
    private ImageFormatDialog imageOwner;

} // End class VerticalFlipListener
