package soft.app.gdmat;

import java.awt.event.MouseMotionAdapter;

final class CanvasDragAdapter extends MouseMotionAdapter {
    private CanvasPanel owner;

    
    CanvasDragAdapter(CanvasPanel p) {
        super();
        owner = p;
    }

    
    public final void mouseDragged(java.awt.event.MouseEvent p1) {
        CanvasPanel.onCanvasDragged(owner, p1);
    }


}
