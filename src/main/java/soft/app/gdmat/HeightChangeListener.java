package soft.app.gdmat;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This change listener marks the dialog's settings as changed
 * unless the dialog is being initialized.
 */
final class HeightChangeListener implements ChangeListener {

    // ------------------------------
    // Constructors
    // ------------------------------

    HeightChangeListener(final TextBoxFormatDialog topLevel){

        this.owner = topLevel;
    }

    // ------------------------------
    // Member methods
    // ------------------------------

    public final void stateChanged(final ChangeEvent evt) {

        if(this.owner.init) return;

        this.owner.applied = true;

        this.owner.init = false;
    }

    // ------------------------------
    // Field declarations
    // ------------------------------

    // We need to keep a reference to the top level class
    private TextBoxFormatDialog owner;

} // End class HeightChangeListener
