/*
 * Forwards drags to the owning EditorFrame's rightBarDragged, so the frame works out the new
 * position from each drag event.
 */
package soft.app.gdmat;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class ShapeMoveListener extends MouseMotionAdapter {

    private EditorFrame owner;

    ShapeMoveListener(EditorFrame owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void mouseDragged(MouseEvent mouseEvent) {
        owner.rightBarDragged(mouseEvent);
    }
}
