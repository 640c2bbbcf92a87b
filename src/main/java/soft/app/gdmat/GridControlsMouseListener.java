package soft.app.gdmat;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class GridControlsMouseListener extends MouseAdapter {
    
    private GridControls controls;
    
    GridControlsMouseListener(GridControls Controls) {
        super();
        this.controls = Controls;
    }
    
    @Override
    public final void mouseEntered(MouseEvent evt) {
        GridControls B = this.controls;
        if (B.group != null && B.isEnabled()) {
            B.group.select(B,true);
        }
    }
    
    @Override
    public final void mouseExited(MouseEvent evt) {
        GridControls B = this.controls;
        if (B.group != null) {
            B.group.select(B,false);
        }
    }
    
    @Override
    public final void mousePressed(MouseEvent evt) {
        GridControls B = this.controls;
        if (B.isEnabled()) {
            B.pressed = true;
            if (B.group != null) {
                B.group.exclusive = false;
            }
        }
    }
    
    @Override
    public final void mouseReleased(MouseEvent evt) {
        GridControls B = this.controls;
        B.pressed = false;
        if (B.group != null) {
            B.group.exclusive = true;
        }
    }
    
};
