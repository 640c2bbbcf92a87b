/*
 * Highlights an enabled EditAction through its hover group on every mouse movement over it, not
 * only on entry.
 */
package soft.app.gdmat;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class ButtonMouseMotionListener extends MouseMotionAdapter {
    
    private EditAction button;
    
    ButtonMouseMotionListener(EditAction button) {
        super();
        this.button = button;
    }
    
    @Override
    public final void mouseMoved(MouseEvent evt) {
        // Disabled buttons are skipped, so they never become the hovered element.
        if (button.group != null && button.isEnabled()) {
            button.group.select(button,true);
        }
    }
    
};
