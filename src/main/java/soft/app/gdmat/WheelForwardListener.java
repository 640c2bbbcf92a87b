/*
 * Decides where each wheel event goes. With Control or Alt held, or Meta or Alt where
 * GdMatApp.isMac() is true, the event is re-sent to the owner. Otherwise it goes to each of the
 * owner's saved wheel listeners while the selection group has items, and to the owner when the
 * group is empty.
 */
package soft.app.gdmat;

import java.awt.event.MouseWheelListener;

final class WheelForwardListener implements MouseWheelListener {
    private TextBoxEditor owner;

    
    WheelForwardListener(TextBoxEditor p) {
        owner = p;
    }

    
    public final void mouseWheelMoved(java.awt.event.MouseWheelEvent e) {
        if (! GdMatApp.isMac()) {
            if (e.isControlDown() || e.isAltDown()) {
                owner.dispatchEvent(e);
                return ;
            }
        }
        else {
            if (e.isMetaDown() || e.isAltDown()) {
                owner.dispatchEvent(e);
                return ;
            }
        }
        if (owner.selectionGroup.items.size() > 0) {
            for (int i = 0; i < owner.savedWheelListeners.length; i++) {
                owner.savedWheelListeners[i].mouseWheelMoved(e);
            }
        }
        else {
            owner.dispatchEvent(e);
        }
    }


}
