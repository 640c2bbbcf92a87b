package soft.app.gdmat;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * This is the window closing listener for
 * the dialog
 */
final class DialogCloseListener extends WindowAdapter {

    // ------------------------------
    // Constructors
    // ------------------------------

    DialogCloseListener(final StoryPropertiesDialog topLevel){

        super();

        this.owner = topLevel;
    }

    // ------------------------------
    // Member methods
    // ------------------------------

    @Override public final void windowClosing(final WindowEvent evt) {

        this.owner.close(0);
    }

    // ------------------------------
    // Field declarations
    // ------------------------------

    // We need to keep a reference to the top level class
    private StoryPropertiesDialog owner;

} // End class DialogCloseListener
