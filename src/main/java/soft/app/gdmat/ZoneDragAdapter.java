package soft.app.gdmat;

import java.awt.event.MouseMotionAdapter;

final class ZoneDragAdapter extends MouseMotionAdapter {
    private CanvasPanel owner;

    
    ZoneDragAdapter(CanvasPanel p) {
        super();
        owner = p;
    }

    
    public final void mouseDragged(java.awt.event.MouseEvent p1) {
        CanvasPanel.onZoneDragged(owner, p1);
    }


}
