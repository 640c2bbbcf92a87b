package soft.app.gdmat;

import java.awt.event.MouseAdapter;

final class ZoneMouseAdapter extends MouseAdapter {
    private CanvasPanel owner;

    
    ZoneMouseAdapter(CanvasPanel p) {
        super();
        owner = p;
    }

    
    public final void mouseClicked(java.awt.event.MouseEvent p1) {
        CanvasPanel.onZoneClicked(owner, p1);
    }

    
    public final void mouseEntered(java.awt.event.MouseEvent p1) {
        CanvasPanel.onZoneEntered(owner);
    }

    
    public final void mouseExited(java.awt.event.MouseEvent p1) {
    }

    
    public final void mousePressed(java.awt.event.MouseEvent p1) {
        CanvasPanel.onZonePressed(owner, p1);
    }

    
    public final void mouseReleased(java.awt.event.MouseEvent p1) {
        CanvasPanel.onZoneReleased(owner, p1);
    }


}
