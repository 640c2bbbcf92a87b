/*
 * Sends each mouse drag, with the owner, to TextBoxEditor.leftBarMouseDragged; plain moves fall to
 * the inherited empty method.
 */
package soft.app.gdmat;

import java.awt.event.MouseMotionAdapter;

final class GridDragAdapter extends MouseMotionAdapter {
    private TextBoxEditor owner;

    
    GridDragAdapter(TextBoxEditor p) {
        super();
        owner = p;
    }

    
    public final void mouseDragged(java.awt.event.MouseEvent e) {
        TextBoxEditor.leftBarMouseDragged(owner, e);
    }


}
