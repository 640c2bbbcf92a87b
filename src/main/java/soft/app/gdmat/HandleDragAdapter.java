/*
 * Sends each mouse drag, with the owner, to TextBoxEditor.leftBottomCornerMouseDragged; plain
 * moves fall to the inherited empty method.
 */
package soft.app.gdmat;

import java.awt.event.MouseMotionAdapter;

final class HandleDragAdapter extends MouseMotionAdapter {
    private TextBoxEditor owner;

    
    HandleDragAdapter(TextBoxEditor p) {
        super();
        owner = p;
    }

    
    public final void mouseDragged(java.awt.event.MouseEvent e) {
        TextBoxEditor.leftBottomCornerMouseDragged(owner, e);
    }


}
