package soft.app.gdmat;

import java.awt.event.MouseMotionAdapter;

final class HandleDragAdapter extends MouseMotionAdapter {
    private CanvasPanel owner;

    
    HandleDragAdapter(CanvasPanel p) {
        super();
        owner = p;
    }

    
    public final void mouseDragged(java.awt.event.MouseEvent p1) {
        CanvasPanel.onHandleDragged(owner, p1);
    }


}
