/*
 * Forwards mouse drags on its component unchanged to EditorFrame.leftBottomDragged; mouse moves
 * with no button pressed are ignored.
 */
package soft.app.gdmat;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class LeftBottomMouseMotion extends MouseMotionAdapter {

    private EditorFrame owner;

    LeftBottomMouseMotion(EditorFrame owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void mouseDragged(MouseEvent mouseEvent) {
        owner.leftBottomDragged(mouseEvent);
    }
}
