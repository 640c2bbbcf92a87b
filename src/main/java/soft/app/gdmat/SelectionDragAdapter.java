package soft.app.gdmat;

import java.awt.event.MouseMotionAdapter;

final class SelectionDragAdapter extends MouseMotionAdapter {
    private CanvasPanel owner;

    
    SelectionDragAdapter(CanvasPanel p) {
        super();
        owner = p;
    }

    
    public final void mouseDragged(java.awt.event.MouseEvent p1) {
        CanvasPanel.onSelectionDragged(owner, p1);
    }


}
