package soft.app.gdmat;

import java.awt.event.MouseAdapter;

final class HoverListener extends MouseAdapter {
    private CanvasPanel owner;


    HoverListener(CanvasPanel p) {
        super();
        owner = p;
    }


    public final void mouseEntered(java.awt.event.MouseEvent p1) {
        CanvasPanel.onHoverEnter(owner);
    }


    public final void mouseExited(java.awt.event.MouseEvent p1) {
        CanvasPanel.onHoverExit(owner);
    }


}
