package soft.app.gdmat;

import java.awt.event.MouseAdapter;

final class LayerPressAdapter extends MouseAdapter {
    private CanvasPanel owner;

    
    LayerPressAdapter(CanvasPanel p) {
        super();
        owner = p;
    }

    
    public final void mouseEntered(java.awt.event.MouseEvent p1) {
        CanvasPanel.onPressTargetEnter(owner);
    }

    
    public final void mousePressed(java.awt.event.MouseEvent p1) {
        CanvasPanel.onPressTargetPressed(owner, p1);
    }

    
    public final void mouseReleased(java.awt.event.MouseEvent p1) {
        CanvasPanel.onPressTargetReleased(owner, p1);
    }


}
