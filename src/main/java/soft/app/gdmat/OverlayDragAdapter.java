package soft.app.gdmat;

import java.awt.event.MouseMotionAdapter;

final class OverlayDragAdapter extends MouseMotionAdapter {
    private CanvasPanel owner;

    
    OverlayDragAdapter(CanvasPanel p) {
        super();
        owner = p;
    }

    
    public final void mouseDragged(java.awt.event.MouseEvent p1) {
        CanvasPanel.onOverlayDragged(owner, p1);
    }


}
