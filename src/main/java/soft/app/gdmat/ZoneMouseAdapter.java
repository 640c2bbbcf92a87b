/*
 * Routes clicks, presses and releases, each with its event, and mouse entries, without the event,
 * to the owner's container panel handlers; exits are ignored. Unlike the press adapters, it uses
 * its own container panel handlers and also reports clicks.
 */
package soft.app.gdmat;

import java.awt.event.MouseAdapter;

final class ZoneMouseAdapter extends MouseAdapter {
    private TextBoxEditor owner;

    
    ZoneMouseAdapter(TextBoxEditor p) {
        super();
        owner = p;
    }

    
    public final void mouseClicked(java.awt.event.MouseEvent e) {
        TextBoxEditor.containerPanelMouseClicked(owner, e);
    }

    
    public final void mouseEntered(java.awt.event.MouseEvent e) {
        TextBoxEditor.containerPanelMouseEntered(owner);
    }

    
    public final void mouseExited(java.awt.event.MouseEvent e) {
    }

    
    public final void mousePressed(java.awt.event.MouseEvent e) {
        TextBoxEditor.containerPanelMousePressed(owner, e);
    }

    
    public final void mouseReleased(java.awt.event.MouseEvent e) {
        TextBoxEditor.containerPanelMouseReleased(owner, e);
    }


}
