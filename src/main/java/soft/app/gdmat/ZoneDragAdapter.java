/*
 * Sends each mouse drag, with the owner, to TextBoxEditor.rightBarMouseDragged; plain moves fall
 * to the inherited empty method.
 */
package soft.app.gdmat;

import java.awt.event.MouseMotionAdapter;

final class ZoneDragAdapter extends MouseMotionAdapter {
    private TextBoxEditor owner;

    
    ZoneDragAdapter(TextBoxEditor p) {
        super();
        owner = p;
    }

    
    public final void mouseDragged(java.awt.event.MouseEvent e) {
        TextBoxEditor.rightBarMouseDragged(owner, e);
    }


}
