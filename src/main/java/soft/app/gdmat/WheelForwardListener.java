package soft.app.gdmat;

import java.awt.event.MouseWheelListener;

final class WheelForwardListener implements MouseWheelListener {
    private TextBoxEditor owner;

    
    WheelForwardListener(TextBoxEditor p) {
        owner = p;
    }

    
    public final void mouseWheelMoved(java.awt.event.MouseWheelEvent p1) {
        if (! GdMatApp.isMac()) {
            if (p1.isControlDown() || p1.isAltDown()) {
                owner.dispatchEvent(p1);
                return ;
            }
        }
        else {
            if (p1.isMetaDown() || p1.isAltDown()) {
                owner.dispatchEvent(p1);
                return ;
            }
        }
        if (owner.selectionGroup.items.size() > 0) {
            for (int i = 0; i < owner.savedWheelListeners.length; i++) {
                owner.savedWheelListeners[i].mouseWheelMoved(p1);
            }
        }
        else {
            owner.dispatchEvent(p1);
        }
    }


}
