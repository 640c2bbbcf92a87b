/*
 * Forwards mouse drags on its component unchanged to EditorFrame.midBottomDragged; mouse moves
 * with no button pressed are ignored.
 */
package soft.app.gdmat;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class MidBottomMouseMotion extends MouseMotionAdapter {

    private EditorFrame owner;

    MidBottomMouseMotion(EditorFrame owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void mouseDragged(MouseEvent mouseEvent) {
        owner.midBottomDragged(mouseEvent);
    }
}
