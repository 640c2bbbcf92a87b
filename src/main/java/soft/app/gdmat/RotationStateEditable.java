/*
 * Captures an EditorFrame's rotation and canvas rectangle for a Swing StateEdit, with no direction
 * flag. On restore it reapplies them, sets the owner's bounds from its screen position and scaled
 * size, repaints, revalidates and sets the content flag from whether the undo manager can still
 * undo.
 */
package soft.app.gdmat;

import java.awt.Rectangle;
import java.util.Hashtable;

import javax.swing.undo.StateEditable;

// ----------------------------------------------------------------------------
// RotationStateEditable
// ----------------------------------------------------------------------------

final class RotationStateEditable implements StateEditable {

    private EditorFrame owner;

    RotationStateEditable(EditorFrame owner) {
        this.owner = owner;
    }

    public final void storeState(Hashtable table) {
        table.put(
                "rotation" + (table.size() + 1),
                new Object[] { owner.getRotation(),
                        new Rectangle(owner.getCanvasX(), owner.getCanvasY(),
                                owner.getCanvasWidth(), owner.getCanvasHeight()) });
    }

    public final void restoreState(Hashtable table) {
        // Slot 0 holds the Double rotation and slot 1 the Rectangle, as stored; the key 'rotation'
        // plus the table size matches the 'rotation1' written into an empty table.
        Object[] saved = (Object[]) table.get("rotation" + table.size());
        double deg = ((Double) saved[0]).doubleValue();
        Rectangle rc = (Rectangle) saved[1];

        owner.setRotation(deg);
        owner.setCanvasLocation(rc.getLocation());
        owner.setCanvasSize(rc.getSize());
        owner.setBounds(owner.getScreenX(), owner.getScreenY(), owner.getScaledWidth(), owner
                .getScaledHeight());
        owner.repaint();
        owner.validate();
        owner.setHasContent(Boolean.valueOf(owner.undoManager.canUndo()));
    }
}
