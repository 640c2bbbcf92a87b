package soft.app.gdmat;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is the listener for the border color button.
 */
final class BorderColorListener implements ActionListener {

    // ------------------------------
    // Constructors
    // ------------------------------

    BorderColorListener(final TextBoxFormatDialog topLevel){

        this.owner = topLevel;
    }

    BorderColorListener(final ImageFormatDialog topLevel){

        this.imageOwner = topLevel;
    }

    // ------------------------------
    // Member methods
    // ------------------------------

    public final void actionPerformed(final ActionEvent evt) {
        // Only one owner is ever set. A non-null imageOwner picks the image dialog branch.
        if(this.imageOwner != null){
            final ImageFormatDialog dialog = this.imageOwner;
            dialog.colorChooser.setTitle("Select Border Color");
            // Preselect the current border colour.
            dialog.colorChooser.setColor(dialog.borderColor);
            final Color c = dialog.colorChooser.showDialog();
            // Null means the chooser was cancelled, and nothing is marked modified. Unlike the
            // background colour, no button repaint follows here.
            if(c != null){
                dialog.modified = true;
                dialog.borderColor = c;
            }
            return;
        }

        this.owner.colorChooser.setTitle("Select Border Color");

        this.owner.colorChooser.setColor(this.owner.borderColor);

        final Color c = this.owner.colorChooser.showDialog();

        // Only a chosen colour sets applied. Cancelling leaves that flag as it was.
        if(c != null){
            this.owner.applied = true;

            this.owner.borderColor = c;
        }
    }

    // ------------------------------
    // Field declarations
    // ------------------------------

    // We need to keep a reference to the top level class
    private TextBoxFormatDialog owner;

    // or to the image format dialog
    private ImageFormatDialog imageOwner;

} // End class BorderColorListener
