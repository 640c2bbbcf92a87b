/*
 * Forwards mouse drags to the owning EditorFrame's rightBottomDragged, so the frame works out the
 * new bottom-right position from each drag event.
 */
package soft.app.gdmat;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class ShapeDragListener extends MouseMotionAdapter {

    private EditorFrame owner;

    ShapeDragListener(EditorFrame owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void mouseDragged(MouseEvent mouseEvent) {
        owner.rightBottomDragged(mouseEvent);
    }
}
