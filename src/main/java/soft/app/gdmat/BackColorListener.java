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

    // ------------------------------
    // Member methods
    // ------------------------------

    public final void actionPerformed(final ActionEvent evt) {

        this.owner.colorChooser.setTitle("Select Background Color");

        this.owner.colorChooser.setSelectedColor(this.owner.backgroundColor);

        final Color c = this.owner.colorChooser.chooseColor();

        if(c != null){
            this.owner.opaqueFlag = true;

            this.owner.backgroundColor = c;

            this.owner.backColorButton.repaint();

            this.owner.sameBackgroundCheck.setSelected(false);
        }
    }

    // ------------------------------
    // Field declarations
    // ------------------------------

    // We need to keep a reference to the top level class
    private TextBoxFormatDialog owner;

} // End class BackColorListener
