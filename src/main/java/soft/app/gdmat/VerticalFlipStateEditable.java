/*
 * Lets the Swing undo framework save and restore the frame's vertical flip as a Boolean in a state
 * table. Restoring applies the flag, repaints and validates the frame, then updates its content
 * flag from the undo manager.
 */
package soft.app.gdmat;

import java.util.Hashtable;

import javax.swing.undo.StateEditable;

// ----------------------------------------------------------------------------
// VerticalFlipStateEditable
// ----------------------------------------------------------------------------

final class VerticalFlipStateEditable implements StateEditable {

    private EditorFrame owner;

    VerticalFlipStateEditable(EditorFrame owner) {
        this.owner = owner;
    }

    public final void storeState(Hashtable table) {
        // The key number is the table size plus one, so a flag stored into an empty table goes
        // under "vFlip1".
        table.put("vFlip" + (table.size() + 1), owner
                .isVerticalFlip());
    }

    public final void restoreState(Hashtable table) {
        // This reads the key numbered by the current size, which after one store into an empty
        // table is "vFlip1" again, the same entry.
        boolean verticalFlip = ((Boolean) table.get("vFlip" + table.size()))
                .booleanValue();

        owner.setVerticalFlip(verticalFlip);
        owner.repaint();
        owner.validate();
        // The content flag follows whether the undo manager can still undo after this restore.
        owner.setHasContent(Boolean.valueOf(owner.undoManager.canUndo()));
    }
}
