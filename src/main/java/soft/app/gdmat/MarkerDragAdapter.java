package soft.app.gdmat;

import java.awt.event.MouseMotionAdapter;

final class MarkerDragAdapter extends MouseMotionAdapter {
    private CanvasPanel owner;

    
    MarkerDragAdapter(CanvasPanel p) {
        super();
        owner = p;
    }

    
    public final void mouseDragged(java.awt.event.MouseEvent p1) {
        CanvasPanel.onMarkerDragged(owner, p1);
    }


}
