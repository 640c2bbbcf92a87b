package soft.app.gdmat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * This class is the listener for the horizontal flip check box.
 */
final class HorizontalFlipListener implements ItemListener {

    // ------------------------------
    // Constructors
    // ------------------------------

    HorizontalFlipListener(final TextBoxFormatDialog topLevel){

        this.owner = topLevel;
    }

    // ------------------------------
    // Member methods
    // ------------------------------

    public final void itemStateChanged(final ItemEvent evt) {

        this.owner.opaqueFlag = true;

        this.owner.horizontalFlip = this.owner.horizontalFlipCheck
                                    .isSelected();
    }

    // ------------------------------
    // Field declarations
    // ------------------------------

    // We need to keep a reference to the top level class
    private TextBoxFormatDialog owner;

} // End class HorizontalFlipListener
