package soft.app.gdmat;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class restores the default background and border settings.
 */
final class ResetRotationListener implements ActionListener {

    // ------------------------------
    // Constructors
    // ------------------------------

    ResetRotationListener(final TextBoxFormatDialog topLevel){

        this.owner = topLevel;
    }

    // ------------------------------
    // Member methods
    // ------------------------------

    public final void actionPerformed(final ActionEvent evt) {

        this.owner.applied = true;

        this.owner.backgroundColor = Color.WHITE;

        this.owner.sameAsCanvasCheck.setSelected(false);

        this.owner.transparentCheck.setSelected(false);

        this.owner.backColorButton.repaint();

        this.owner.borderColor = Color.BLACK;

        this.owner.borderWidth = 0;
    }

    // ------------------------------
    // Field declarations
    // ------------------------------

    // We need to keep a reference to the top level class
    private TextBoxFormatDialog owner;

} // End class ResetRotationListener
