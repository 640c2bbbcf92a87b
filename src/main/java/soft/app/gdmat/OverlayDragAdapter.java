/*
 * Sends each mouse drag, with the owner, to TextBoxEditor.midTopEdgeMouseDragged; plain moves fall
 * to the inherited empty method.
 */
package soft.app.gdmat;

import java.awt.event.MouseMotionAdapter;

final class OverlayDragAdapter extends MouseMotionAdapter {
    private TextBoxEditor owner;

    
    OverlayDragAdapter(TextBoxEditor p) {
        super();
        owner = p;
    }

    
    public final void mouseDragged(java.awt.event.MouseEvent e) {
        TextBoxEditor.midTopEdgeMouseDragged(owner, e);
    }


}
