package soft.app.gdmat;

import java.awt.event.FocusAdapter;

final class FocusListener extends FocusAdapter {
    private CanvasPanel owner;

    
    FocusListener(CanvasPanel p) {
        super();
        owner = p;
    }

    
    public final void focusGained(java.awt.event.FocusEvent p1) {
        CanvasPanel.onFocusGained(owner);
    }

    
    public final void focusLost(java.awt.event.FocusEvent p1) {
        CanvasPanel.onFocusLost(owner);
    }


}
