package soft.app.gdmat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * This class is the listener for the horizontal flip check box.
 */
final class HorizontalFlipListener implements ItemListener {

    // ------------------------------
    // Constructors
    // ------------------------------

    HorizontalFlipListener(final TextBoxFormatDialog topLevel){

        this.owner = topLevel;
    }

    HorizontalFlipListener(final ImageFormatDialog topLevel){

        this.imageOwner = topLevel;
    }

    // ------------------------------
    // Member methods
    // ------------------------------

    public final void itemStateChanged(final ItemEvent evt) {
        // No re-entry guard is used, since nothing here changes a widget. Both ticking and
        // unticking mark the dialog modified.
        if(this.imageOwner != null){
            this.imageOwner.modified = true;
            this.imageOwner.flipHorizontal = this.imageOwner.horizFlipCheck.isSelected();
            return;
        }

        this.owner.applied = true;

        // The flag follows the box state, not the event type, so it always matches the checkbox.
        this.owner.flipHorizontal = this.owner.horizontalFlipCheck
                                    .isSelected();
    }

    // ------------------------------
    // Field declarations
    // ------------------------------

    // We need to keep a reference to the top level class
    private TextBoxFormatDialog owner;

    // or to the image format dialog
    private ImageFormatDialog imageOwner;

} // End class HorizontalFlipListener
