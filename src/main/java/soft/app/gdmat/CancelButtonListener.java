package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is the listener for the cancel button.
 */
final class CancelButtonListener implements ActionListener {

    // ------------------------------
    // Constructors
    // ------------------------------

    CancelButtonListener(final StoryPropertiesDialog topLevel){

        this.owner = topLevel;
    }

    // ------------------------------
    // Member methods
    // ------------------------------

    public final void actionPerformed(final ActionEvent evt) {

        this.owner.close(0);
    }

    // ------------------------------
    // Field declarations
    // ------------------------------

    // We need to keep a reference to the top level class
    private StoryPropertiesDialog owner;

} // End class CancelButtonListener
