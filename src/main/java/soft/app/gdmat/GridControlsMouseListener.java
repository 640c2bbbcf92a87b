/*
 * Drives the hover and press state of the grid controls in their shared group: entering selects
 * them when enabled, leaving always deselects them, and a press on enabled controls turns the
 * group's exclusive flag off until the release.
 */
package soft.app.gdmat;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class GridControlsMouseListener extends MouseAdapter {
    
    private GridControls controls;
    
    GridControlsMouseListener(GridControls controls) {
        super();
        this.controls = controls;
    }
    
    @Override
    public final void mouseEntered(MouseEvent evt) {
        if (controls.group != null && controls.isEnabled()) {
            controls.group.select(controls,true);
        }
    }
    
    @Override
    public final void mouseExited(MouseEvent evt) {
        if (controls.group != null) {
            controls.group.select(controls,false);
        }
    }
    
    @Override
    public final void mousePressed(MouseEvent evt) {
        if (controls.isEnabled()) {
            controls.pressed = true;
            if (controls.group != null) {
                controls.group.exclusive = false;
            }
        }
    }
    
    @Override
    public final void mouseReleased(MouseEvent evt) {
        // The release clears pressed and sets the flag back even on disabled controls, so a press
        // never leaves the group non-exclusive.
        controls.pressed = false;
        if (controls.group != null) {
            controls.group.exclusive = true;
        }
    }
    
};
