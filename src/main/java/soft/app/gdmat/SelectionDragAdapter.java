/*
 * Sends each mouse drag, with the owner, to TextBoxEditor.rightTopCornerMouseDragged; plain moves
 * fall to the inherited empty method.
 */
package soft.app.gdmat;

import java.awt.event.MouseMotionAdapter;

final class SelectionDragAdapter extends MouseMotionAdapter {
    private TextBoxEditor owner;

    
    SelectionDragAdapter(TextBoxEditor p) {
        super();
        owner = p;
    }

    
    public final void mouseDragged(java.awt.event.MouseEvent e) {
        TextBoxEditor.rightTopCornerMouseDragged(owner, e);
    }


}
