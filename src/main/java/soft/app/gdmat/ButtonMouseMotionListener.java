package soft.app.gdmat;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class ButtonMouseMotionListener extends MouseMotionAdapter {
    
    private EditAction button;
    
    ButtonMouseMotionListener(EditAction Button) {
        super();
        this.button = Button;
    }
    
    @Override
    public final void mouseMoved(MouseEvent evt) {
        EditAction B = this.button;
        if (B.group != null && B.isEnabled()) {
            B.group.select(B,true);
        }
    }
    
};
