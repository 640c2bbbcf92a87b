package soft.app.gdmat;

import java.awt.event.MouseMotionAdapter;

final class LayerDragAdapter extends MouseMotionAdapter {
    private CanvasPanel owner;

    
    LayerDragAdapter(CanvasPanel p) {
        super();
        owner = p;
    }

    
    public final void mouseDragged(java.awt.event.MouseEvent p1) {
        CanvasPanel.onLayerDragged(owner, p1);
    }


}
