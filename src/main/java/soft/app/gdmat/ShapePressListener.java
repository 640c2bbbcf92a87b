/*
 * Ties a resize handle to the owning EditorFrame. A press calls resizeHandlePressed and a release
 * calls resizeHandleReleased, so the frame tracks the handle between the two. Entering the handle
 * runs autoSelectOnForm.
 */
package soft.app.gdmat;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ShapePressListener extends MouseAdapter {

    private EditorFrame owner;

    ShapePressListener(EditorFrame owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void mouseEntered(MouseEvent mouseEvent) {
        owner.autoSelectOnForm();
    }

    @Override
    public final void mousePressed(MouseEvent mouseEvent) {
        // This press has to reach the frame before the matching release.
        owner.resizeHandlePressed(mouseEvent);
    }

    @Override
    public final void mouseReleased(MouseEvent mouseEvent) {
        owner.resizeHandleReleased(mouseEvent);
    }
}
