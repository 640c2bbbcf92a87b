/*
 * Opens the owner dialog's shared color chooser, titled and seeded with the current background
 * color, and stores the chosen color as that dialog's background. The constructor used decides
 * which owner field is set; a non-null imageOwner selects the image branch, and the text-box
 * branch runs otherwise. A null result from showDialog leaves everything unchanged. A color marks
 * the dialog as changed, repaints the color button and unticks the same-as-canvas checkbox, so the
 * explicit color is kept instead of the canvas one.
 */
package soft.app.gdmat;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is the listener for the back color button.
 */
final class BackColorListener implements ActionListener {

    // ------------------------------
    // Constructors
    // ------------------------------

    BackColorListener(final TextBoxFormatDialog topLevel){

        this.owner = topLevel;
    }

    /**
     * Leaves owner null; the non-null imageOwner routes each click to the image branch.
     */
    BackColorListener(final ImageFormatDialog topLevel){

        this.imageOwner = topLevel;
    }

    // ------------------------------
    // Member methods
    // ------------------------------

    public final void actionPerformed(final ActionEvent evt) {
        if(this.imageOwner != null){
            final ImageFormatDialog dialog = this.imageOwner;
            dialog.colorChooser.setTitle("Select Background Color");
            // Seeding with the current color means accepting the chooser without changes keeps the
            // same value.
            dialog.colorChooser.setColor(dialog.boxBackground);
            final Color c = dialog.colorChooser.showDialog();
            // A null result applies nothing and leaves modified untouched.
            if(c != null){
                dialog.modified = true;
                dialog.boxBackground = c;
                dialog.backColorButton.repaint();
                // Unticking stops the background from following the canvas color, which would
                // replace the color just picked.
                dialog.sameBackgroundCheck.setSelected(false);
            }
            return;
        }

        this.owner.colorChooser.setTitle("Select Background Color");

        this.owner.colorChooser.setColor(this.owner.backgroundColor);

        final Color c = this.owner.colorChooser.showDialog();

        if(c != null){
            this.owner.applied = true;

            this.owner.backgroundColor = c;

            this.owner.backColorButton.repaint();

            // Same reason as the image branch: an explicit color overrides the same-as-canvas
            // choice.
            this.owner.sameAsCanvasCheck.setSelected(false);
        }
    }

    // ------------------------------
    // Field declarations
    // ------------------------------

    // We need to keep a reference to the top level class
    private TextBoxFormatDialog owner;

    // or to the image format dialog
    private ImageFormatDialog imageOwner;

} // End class BackColorListener
