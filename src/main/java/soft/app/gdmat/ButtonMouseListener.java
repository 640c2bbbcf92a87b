/*
 * Routes mouse events on an EditAction to its two groups. Entering or leaving updates hover
 * through the SelectionGroup. Pressing an enabled toggleable button flips its selection through
 * the ExclusiveSelectionGroup. The pressed flag and the hover group's exclusive flag hold their
 * press values until release restores them.
 */
package soft.app.gdmat;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ButtonMouseListener extends MouseAdapter {
    
    private EditAction button;
    
    ButtonMouseListener(EditAction button) {
        super();
        this.button = button;
    }
    
    @Override
    public final void mouseEntered(MouseEvent evt) {
        if (button.group != null && button.isEnabled()) {
            button.group.select(button,true);
        }
    }
    
    @Override
    public final void mouseExited(MouseEvent evt) {
        if (button.group != null) {
            button.group.select(button,false);
        }
    }
    
    @Override
    public final void mousePressed(MouseEvent evt) {
        if (button.isEnabled()) {
            button.pressed = true;
            if (button.group != null) {
                // While the button is held, the hover group stops replacing and un-hovering its
                // previous element, until mouseReleased sets exclusive back to true.
                button.group.exclusive = false;
            }
            // Only toggleable buttons that have an exclusive group flip here: a selected button is
            // passed false and an unselected one true.
            if (button.exclusiveGroup != null && button.toggleable != false) {
                button.exclusiveGroup.select(button,(button.selected)?false:true);
            }
        }
    }
    
    @Override
    public final void mouseReleased(MouseEvent evt) {
        // Cleared unconditionally, so a button disabled while held does not stay pressed.
        button.pressed = false;
        if (button.group != null) {
            button.group.exclusive = true;
        }
    }
    
};
