package soft.app.gdmat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * This class is the listener for the same background toggle checkbox.
 */
final class SameBackgroundListener implements ItemListener {

    // ------------------------------
    // Constructors
    // ------------------------------

    SameBackgroundListener(final TextBoxFormatDialog topLevel){

        this.owner = topLevel;
    }

    SameBackgroundListener(final ImageFormatDialog topLevel){

        this.imageOwner = topLevel;
    }

    // ------------------------------
    // Member methods
    // ------------------------------

    public final void itemStateChanged(final ItemEvent evt) {
        if(this.imageOwner != null){
            final ImageFormatDialog dialog = this.imageOwner;
            dialog.modified = true;
            // There is no guard here, so every change marks the dialog modified.
            dialog.sameBackground = dialog.sameBackgroundCheck.isSelected();
            // The colour is copied only when the box is ticked. Unticking keeps the last colour.
            // imageBox must have a parent at that point.
            if(dialog.sameBackground){
                dialog.boxBackground = dialog.imageBox.getParent().getBackground();
                dialog.backColorButton.repaint();
            }
            return;
        }

        this.owner.applied = true;

        this.owner.sameAsCanvas = this.owner.sameAsCanvasCheck
                               .isSelected();

        // The same rule holds for the text box dialog. The editor's parent background is copied
        // only on tick, and the button is repainted to match.
        if(this.owner.sameAsCanvas){

            this.owner.backgroundColor = this.owner
                                         .editor.getParent()
                                         .getBackground();

            this.owner.backColorButton.repaint();
        }
    }

    // ------------------------------
    // Field declarations
    // ------------------------------

    // We need to keep a reference to the top level class
    private TextBoxFormatDialog owner;

    // or to the image format dialog
    private ImageFormatDialog imageOwner;

} // End class SameBackgroundListener
