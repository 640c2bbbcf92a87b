package soft.app.gdmat;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * This is the focus listener for the  angle combo
 * editor.
 */
final class AngleEditFocusListener extends FocusAdapter {

    // ------------------------------
    // Constructors
    // ------------------------------

    AngleEditFocusListener(final TextBoxFormatDialog topLevel){

        super();

        this.owner = topLevel;
    }

    // ------------------------------
    // Member methods
    // ------------------------------

    @Override public final void focusGained(final FocusEvent evt) {

        // Remove the default button while editing
        this.owner.getRootPane().setDefaultButton(null);
    }

    @Override public final void focusLost(final FocusEvent evt) {
        // Make the OK button the default button again
        this.owner.getRootPane().setDefaultButton(this.owner.okButton);
    }

    // ------------------------------
    // Field declarations
    // ------------------------------

    // We need to keep a reference to the top level class
    private TextBoxFormatDialog owner;

} // End class AngleEditFocusListener
