package soft.app.gdmat;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * This is the window closing listener for
 * the dialog
 */
final class DialogWindowListener extends WindowAdapter {

    // ------------------------------
    // Constructors
    // ------------------------------

    DialogWindowListener(final TextBoxFormatDialog topLevel){

        super();

        this.owner = topLevel;
    }

    // ------------------------------
    // Member methods
    // ------------------------------

    @Override public final void windowClosing(final WindowEvent evt) {

        this.owner.closeWithResult(-1);
    }

    // ------------------------------
    // Field declarations
    // ------------------------------

    // We need to keep a reference to the top level class
    private TextBoxFormatDialog owner;

} // End class DialogWindowListener
