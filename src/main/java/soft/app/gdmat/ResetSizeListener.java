/*
 * Restores the size and orientation of a box from its format dialog. Width and height go back to
 * the dialog's original values, the flip and clockwise/counter-clockwise checks are cleared, and
 * the angle is set to 0. Each constructor sets exactly one owner.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetSizeListener implements ActionListener {
    
    private TextBoxFormatDialog owner;
    
    private ImageFormatDialog imageOwner;
    
    ResetSizeListener(TextBoxFormatDialog o) { owner = o; }
    
    ResetSizeListener(ImageFormatDialog o) { imageOwner = o; }
    
    public final void actionPerformed(ActionEvent e) {
        
        // The image dialog is checked first. Its path returns early, so the text box path below
        // runs only when the other constructor was used.
        if (imageOwner != null) {
            imageOwner.modified = true;
            imageOwner.widthSpinner.setValue(imageOwner.originalWidth);
            imageOwner.heightSpinner.setValue(imageOwner.originalHeight);
            imageOwner.horizFlipCheck.setSelected(false);
            imageOwner.verticalFlipCheck.setSelected(false);
            imageOwner.clockwiseCheck.setSelected(false);
            imageOwner.counterClockwiseCheck.setSelected(false);
            imageOwner.angleCombo.setSelectedItem(0d);
            return;
        }
        
        // The text box dialog records the change in applied rather than modified.
        owner.applied = true;
        
        owner.widthSpinner.setValue(owner.originalWidth);
        owner.heightSpinner.setValue(owner.originalHeight);
        
        owner.horizontalFlipCheck.setSelected(false);
        owner.verticalFlipCheck.setSelected(false);
        owner.clockwiseCheck.setSelected(false);
        owner.counterClockwiseCheck.setSelected(false);
        owner.angleCombo.setSelectedItem(0d);
        
    }
    
}
