/*
 * Selects the grid controls in their hover group on every mouse move while they are enabled, so a
 * hover missed on entry is still shown.
 */
package soft.app.gdmat;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class GridControlsMouseMotionListener extends MouseMotionAdapter {
    
    private GridControls controls;
    
    GridControlsMouseMotionListener(GridControls controls) {
        super();
        this.controls = controls;
    }
    
    @Override
    public final void mouseMoved(MouseEvent evt) {
        if (controls.group != null && controls.isEnabled()) {
            controls.group.select(controls,true);
        }
    }
    
};
