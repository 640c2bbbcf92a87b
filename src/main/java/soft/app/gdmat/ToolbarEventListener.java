package soft.app.gdmat;

import java.awt.event.ActionListener;

final class ToolbarEventListener implements ActionListener {
    private CanvasPanel owner;

    
    ToolbarEventListener(CanvasPanel p) {
        owner = p;
    }

    
    public final void actionPerformed(java.awt.event.ActionEvent p1) {
        CanvasPanel.onToolbarEvent(owner, p1);
    }


}
