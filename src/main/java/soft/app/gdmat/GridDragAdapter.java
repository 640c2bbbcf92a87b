package soft.app.gdmat;

import java.awt.event.MouseMotionAdapter;

final class GridDragAdapter extends MouseMotionAdapter {
    private CanvasPanel owner;

    
    GridDragAdapter(CanvasPanel p) {
        super();
        owner = p;
    }

    
    public final void mouseDragged(java.awt.event.MouseEvent p1) {
        CanvasPanel.onGridDragged(owner, p1);
    }


}
