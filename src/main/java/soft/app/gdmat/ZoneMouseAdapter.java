package soft.app.gdmat;

import java.awt.event.MouseAdapter;

final class ZoneMouseAdapter extends MouseAdapter {
    private TextBoxEditor owner;

    
    ZoneMouseAdapter(TextBoxEditor p) {
        super();
        owner = p;
    }

    
    public final void mouseClicked(java.awt.event.MouseEvent p1) {
        TextBoxEditor.containerPanelMouseClicked(owner, p1);
    }

    
    public final void mouseEntered(java.awt.event.MouseEvent p1) {
        TextBoxEditor.containerPanelMouseEntered(owner);
    }

    
    public final void mouseExited(java.awt.event.MouseEvent p1) {
    }

    
    public final void mousePressed(java.awt.event.MouseEvent p1) {
        TextBoxEditor.containerPanelMousePressed(owner, p1);
    }

    
    public final void mouseReleased(java.awt.event.MouseEvent p1) {
        TextBoxEditor.containerPanelMouseReleased(owner, p1);
    }


}
