/*
 * Captures an EditorFrame's clockwise flag, rotation and canvas rectangle for a Swing StateEdit.
 * On undo or redo it writes them back, sets the owner's bounds, repaints and revalidates it, and
 * sets its content flag from whether the undo manager can still undo.
 */
package soft.app.gdmat;

import java.awt.Rectangle;
import java.util.Hashtable;

import javax.swing.undo.StateEditable;

final class ClockwiseStateEditable implements StateEditable {

    private EditorFrame owner;

    ClockwiseStateEditable(EditorFrame owner) {
        this.owner = owner;
    }

    /**
     * Values go in as a Boolean, a Double and a fresh Rectangle, in the order restoreState casts
     * them. Storing into an empty table uses key 'clockwise1', and restoreState looks up
     * 'clockwise' plus the current table size, so the two keys meet while the table holds just
     * that one entry.
     */
    public final void storeState(Hashtable table) {
        table
                .put(
                        "clockwise" + (table.size() + 1),
                        new Object[] {
                                owner.isClockwise(),
                                owner.getRotation(),
                                new Rectangle(owner.getCanvasX(), owner.getCanvasY(),
                                        owner.getCanvasWidth(), owner.getCanvasHeight()) });
    }

    public final void restoreState(Hashtable table) {
        Object[] ol = (Object[]) table.get("clockwise" + table.size());
        boolean clockwise = ((Boolean) ol[0]).booleanValue();
        double deg = ((Double) ol[1]).doubleValue();
        Rectangle rc = (Rectangle) ol[2];

        owner.setClockwise(clockwise);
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
