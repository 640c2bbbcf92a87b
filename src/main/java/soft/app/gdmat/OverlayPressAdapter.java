/*
 * Routes mouse enter, press and release to the owner's shared handlers, the same ones every other
 * press adapter calls; clicks and exits fall to the inherited empty methods.
 */
package soft.app.gdmat;

import java.awt.event.MouseAdapter;

final class OverlayPressAdapter extends MouseAdapter {
    private TextBoxEditor owner;

    
    OverlayPressAdapter(TextBoxEditor p) {
        super();
        owner = p;
    }

    
    public final void mouseEntered(java.awt.event.MouseEvent e) {
        TextBoxEditor.handleMouseEntered(owner);
    }

    
    public final void mousePressed(java.awt.event.MouseEvent e) {
        TextBoxEditor.handleMousePressed(owner, e);
    }

    
    public final void mouseReleased(java.awt.event.MouseEvent e) {
        TextBoxEditor.handleMouseReleased(owner, e);
    }


}
