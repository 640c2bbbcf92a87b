package soft.app.gdmat;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This change listener marks the dialog's settings as changed.
 */
final class ModifiedChangeListener implements ChangeListener {

    // ------------------------------
    // Constructors
    // ------------------------------

    ModifiedChangeListener(final TextBoxFormatDialog topLevel){

        this.owner = topLevel;
    }

    ModifiedChangeListener(final ImageFormatDialog topLevel){

        this.imageOwner = topLevel;
    }

    // ------------------------------
    // Member methods
    // ------------------------------

    public final void stateChanged(final ChangeEvent evt) {
        // Each constructor sets only one owner, so a non-null imageOwner means this listener
        // serves an image dialog.
        if(this.imageOwner != null){
            this.imageOwner.modified = true;
            return;
        }

        // Text box dialogs record a change through applied rather than a modified flag.
        this.owner.applied = true;
    }

    // ------------------------------
    // Field declarations
    // ------------------------------

    // We need to keep a reference to the top level class
    private TextBoxFormatDialog owner;

    // or to the image format dialog
    private ImageFormatDialog imageOwner;

} // End class ModifiedChangeListener
