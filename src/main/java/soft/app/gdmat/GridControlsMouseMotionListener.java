package soft.app.gdmat;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class GridControlsMouseMotionListener extends MouseMotionAdapter {
    
    private GridControls controls;
    
    GridControlsMouseMotionListener(GridControls Controls) {
        super();
        this.controls = Controls;
    }
    
    @Override
    public final void mouseMoved(MouseEvent evt) {
        GridControls B = this.controls;
        if (B.group != null && B.isEnabled()) {
            B.group.select(B,true);
        }
    }
    
};
