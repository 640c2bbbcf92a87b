package soft.app.gdmat;

import java.awt.event.ComponentAdapter;

final class ResizeListener extends ComponentAdapter {
    private CanvasPanel owner;

    
    ResizeListener(CanvasPanel p) {
        super();
        owner = p;
    }

    
    public final void componentResized(java.awt.event.ComponentEvent p1) {
        CanvasPanel.onResized(owner);
    }

    
    public final void componentMoved(java.awt.event.ComponentEvent p1) {
    }


}
