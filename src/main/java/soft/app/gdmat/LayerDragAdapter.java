/*
 * Sends each mouse drag, with the owner, to TextBoxEditor.midBottomEdgeMouseDragged; plain moves
 * fall to the inherited empty method.
 */
package soft.app.gdmat;

import java.awt.event.MouseMotionAdapter;

final class LayerDragAdapter extends MouseMotionAdapter {
    private TextBoxEditor owner;

    
    LayerDragAdapter(TextBoxEditor p) {
        super();
        owner = p;
    }

    
    public final void mouseDragged(java.awt.event.MouseEvent e) {
        TextBoxEditor.midBottomEdgeMouseDragged(owner, e);
    }


}
