package soft.app.gdmat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * This class is the listener for the same background toggle checkbox.
 */
final class SameBackgroundListener implements ItemListener {

    // ------------------------------
    // Constructors
    // ------------------------------

    SameBackgroundListener(final TextBoxFormatDialog topLevel){

        this.owner = topLevel;
    }

    // ------------------------------
    // Member methods
    // ------------------------------

    public final void itemStateChanged(final ItemEvent evt) {

        this.owner.opaqueFlag = true;

        this.owner.antialias = this.owner.sameBackgroundCheck
                               .isSelected();

        if(this.owner.antialias){

            this.owner.backgroundColor = this.owner
                                         .controller.getParent()
                                         .getBackground();

            this.owner.backColorButton.repaint();
        }
    }

    // ------------------------------
    // Field declarations
    // ------------------------------

    // We need to keep a reference to the top level class
    private TextBoxFormatDialog owner;

} // End class SameBackgroundListener
