package soft.app.gdmat;

import java.awt.Rectangle;
import java.util.Hashtable;

import javax.swing.undo.StateEditable;

// ----------------------------------------------------------------------------
// CounterClockwiseStateEditable
// ----------------------------------------------------------------------------

final class CounterClockwiseStateEditable implements StateEditable {

    private EditorFrame owner;

    CounterClockwiseStateEditable(EditorFrame owner) {
        this.owner = owner;
    }

    public final void storeState(Hashtable table) {
        table
                .put(
                        "counterClockwise" + (table.size() + 1),
                        new Object[] {
                                owner.isCounterClockwise(),
                                owner.getRotation(),
                                new Rectangle(owner.getBoundsX(), owner.getBoundsY(),
                                        owner.getBoundsWidth(), owner.getBoundsHeight()) });
    }

    public final void restoreState(Hashtable table) {
        Object[] ol = (Object[]) table.get("counterClockwise" + table.size());
        boolean counterClockwise = ((Boolean) ol[0]).booleanValue();
        double deg = ((Double) ol[1]).doubleValue();
        Rectangle rc = (Rectangle) ol[2];

        owner.setCounterClockwise(counterClockwise);
        owner.setRotation(deg);
        owner.setCanvasLocation(rc.getLocation());
        owner.setCanvasSize(rc.getSize());
        owner.setBounds(owner.getComponentX(), owner.getComponentY(), owner.getComponentWidth(), owner
                .getComponentHeight());
        owner.repaint();
        owner.validate();
        owner.setUndoAvailable(Boolean.valueOf(owner.undoManager.canUndo()));
    }
}
