package soft.app.gdmat;

import java.awt.event.MouseMotionAdapter;

final class MarkerDragAdapter extends MouseMotionAdapter {
    private TextBoxEditor owner;

    
    MarkerDragAdapter(TextBoxEditor p) {
        super();
        owner = p;
    }

    
    public final void mouseDragged(java.awt.event.MouseEvent p1) {
        TextBoxEditor.rightBottomCornerMouseDragged(owner, p1);
    }


}
