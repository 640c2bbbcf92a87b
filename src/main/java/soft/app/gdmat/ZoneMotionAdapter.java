package soft.app.gdmat;

import java.awt.event.MouseMotionAdapter;

final class ZoneMotionAdapter extends MouseMotionAdapter {
    private CanvasPanel owner;

    
    ZoneMotionAdapter(CanvasPanel p) {
        super();
        owner = p;
    }

    
    public final void mouseDragged(java.awt.event.MouseEvent p1) {
        CanvasPanel.onZoneMotionDragged(owner, p1);
    }

    
    public final void mouseMoved(java.awt.event.MouseEvent p1) {
    }


}
