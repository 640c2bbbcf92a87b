/*
 * Keeps the main frame's undo and redo buttons in step with the focused box's undo manager. Redo
 * is disabled when nothing is left to redo, and undo is enabled.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RedoStateListener implements ActionListener {
    private MainFrame owner;

    public final void actionPerformed(ActionEvent evt) {
        // Leaves both buttons unchanged when no box has focus.
        if (MapCanvas.focusedBox != null) {
            if (!MapCanvas.focusedBox.getUndoManager().canRedo() && owner.redoButton.isEnabled()) {
                owner.redoButton.setEnabled(false);
            }
            if (!owner.undoButton.isEnabled()) {
                owner.undoButton.setEnabled(true);
            }
        }
    }

     RedoStateListener(MainFrame frame) {
        owner = frame;
    }
}
