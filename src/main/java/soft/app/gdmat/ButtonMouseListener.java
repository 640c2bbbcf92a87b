package soft.app.gdmat;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ButtonMouseListener extends MouseAdapter {
    
    private EditAction button;
    
    ButtonMouseListener(EditAction Button) {
        super();
        this.button = Button;
    }
    
    @Override
    public final void mouseEntered(MouseEvent evt) {
        EditAction B = this.button;
        if (B.group != null && B.isEnabled()) {
            B.group.select(B,true);
        }
    }
    
    @Override
    public final void mouseExited(MouseEvent evt) {
        EditAction B = this.button;
        if (B.group != null) {
            B.group.select(B,false);
        }
    }
    
    @Override
    public final void mousePressed(MouseEvent evt) {
        EditAction B = this.button;
        if (B.isEnabled()) {
            B.pressed = true;
            if (B.group != null) {
                B.group.exclusive = false;
            }
            if (B.exclusiveGroup != null && B.toggleable != false) {
                B.exclusiveGroup.select(B,(B.selected)?false:true);
            }
        }
    }
    
    @Override
    public final void mouseReleased(MouseEvent evt) {
        EditAction B = this.button;
        B.pressed = false;
        if (B.group != null) {
            B.group.exclusive = true;
        }
    }
    
};
