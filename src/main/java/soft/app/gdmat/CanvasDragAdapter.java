/*
 * Passes each mouse drag, with the owner, to TextBoxEditor.leftTopCornerMouseDragged; plain mouse
 * moves are ignored.
 */
package soft.app.gdmat;

import java.awt.event.MouseMotionAdapter;

final class CanvasDragAdapter extends MouseMotionAdapter {
    private TextBoxEditor owner;

    
    CanvasDragAdapter(TextBoxEditor p) {
        super();
        owner = p;
    }

    
    public final void mouseDragged(java.awt.event.MouseEvent e) {
        TextBoxEditor.leftTopCornerMouseDragged(owner, e);
    }


}
