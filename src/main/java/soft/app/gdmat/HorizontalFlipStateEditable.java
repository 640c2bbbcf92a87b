/*
 * Saves and restores only an EditorFrame's horizontal-flip flag for a Swing StateEdit, then
 * repaints and revalidates the owner; unlike the rotation snapshots it does not reset the owner's
 * bounds.
 */
package soft.app.gdmat;

import java.util.Hashtable;

import javax.swing.undo.StateEditable;

// ----------------------------------------------------------------------------
// HorizontalFlipStateEditable
// ----------------------------------------------------------------------------

final class HorizontalFlipStateEditable implements StateEditable {

    private EditorFrame owner;

    HorizontalFlipStateEditable(EditorFrame owner) {
        this.owner = owner;
    }

    public final void storeState(Hashtable table) {
        // Stored as a Boolean under 'hFlip' plus the size plus one; restore reads 'hFlip' plus the
        // size and unboxes it.
        table.put("hFlip" + (table.size() + 1), owner.isHorizontalFlip());
    }

    public final void restoreState(Hashtable table) {
        boolean horizontalFlip = ((Boolean) table.get("hFlip" + table.size()))
                .booleanValue();

        owner.setHorizontalFlip(horizontalFlip);
        owner.repaint();
        owner.validate();
        owner.setHasContent(Boolean.valueOf(owner.undoManager.canUndo()));
    }
}
