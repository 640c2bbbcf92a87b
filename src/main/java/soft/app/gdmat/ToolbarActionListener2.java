package soft.app.gdmat;

import java.awt.event.ActionListener;

final class ToolbarActionListener2 implements ActionListener {
    private CanvasPanel owner;

    
    ToolbarActionListener2(CanvasPanel p) {
        owner = p;
    }

    
    public final void actionPerformed(java.awt.event.ActionEvent p1) {
        CanvasPanel.onToolbarAction(owner);
    }


}
