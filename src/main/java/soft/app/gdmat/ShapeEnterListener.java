/*
 * Makes the owning EditorFrame run autoSelectOnEditor as soon as the pointer enters the component
 * the listener is attached to. All other mouse events keep MouseAdapter's empty behaviour.
 */
package soft.app.gdmat;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

// ----------------------------------------------------------------------------
// ShapeEnterListener
// ----------------------------------------------------------------------------

final class ShapeEnterListener extends MouseAdapter {

    private EditorFrame owner;

    ShapeEnterListener(EditorFrame owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void mouseEntered(MouseEvent mouseEvent) {
        // Entry alone triggers selection, with no press or click required.
        owner.autoSelectOnEditor();
    }
}
