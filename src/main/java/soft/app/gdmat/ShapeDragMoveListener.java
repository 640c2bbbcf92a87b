/*
 * Sends drags over a container to the owning EditorFrame's containerDragged, which works with the
 * frame's containerPressed and containerReleased handling.
 */
package soft.app.gdmat;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class ShapeDragMoveListener extends MouseMotionAdapter {

    private EditorFrame owner;

    ShapeDragMoveListener(EditorFrame owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void mouseDragged(MouseEvent mouseEvent) {
        owner.containerDragged(mouseEvent);
    }

    /**
     * Moving the pointer with no button held never reaches the frame.
     */
    @Override
    public final void mouseMoved(MouseEvent mouseEvent) {
    }
}
