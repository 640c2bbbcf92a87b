/*
 * Forwards drags, with the owner, to TextBoxEditor.containerPanelMouseDragged; plain mouse moves
 * are overridden to do nothing.
 */
package soft.app.gdmat;

import java.awt.event.MouseMotionAdapter;

final class ZoneMotionAdapter extends MouseMotionAdapter {
    private TextBoxEditor owner;

    
    ZoneMotionAdapter(TextBoxEditor p) {
        super();
        owner = p;
    }

    
    public final void mouseDragged(java.awt.event.MouseEvent e) {
        TextBoxEditor.containerPanelMouseDragged(owner, e);
    }

    
    public final void mouseMoved(java.awt.event.MouseEvent e) {
    }


}
