/*
 * Sends each mouse drag, with the owner, to TextBoxEditor.rightBottomCornerMouseDragged; plain
 * moves fall to the inherited empty method.
 */
package soft.app.gdmat;

import java.awt.event.MouseMotionAdapter;

final class MarkerDragAdapter extends MouseMotionAdapter {
    private TextBoxEditor owner;

    
    MarkerDragAdapter(TextBoxEditor p) {
        super();
        owner = p;
    }

    
    public final void mouseDragged(java.awt.event.MouseEvent e) {
        TextBoxEditor.rightBottomCornerMouseDragged(owner, e);
    }


}
