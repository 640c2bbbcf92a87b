package soft.app.gdmat;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This change listener marks the dialog's settings as changed.
 */
final class ZIndexListener implements ChangeListener {

    // ------------------------------
    // Constructors
    // ------------------------------

    ZIndexListener(final TextBoxFormatDialog topLevel){

        this.owner = topLevel;
    }

    // ------------------------------
    // Member methods
    // ------------------------------

    public final void stateChanged(final ChangeEvent evt) {

        this.owner.opaqueFlag = true;
    }

    // ------------------------------
    // Field declarations
    // ------------------------------

    // We need to keep a reference to the top level class
    private TextBoxFormatDialog owner;

} // End class ZIndexListener
