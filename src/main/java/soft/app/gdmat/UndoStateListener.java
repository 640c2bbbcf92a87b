package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Keeps the main frame's undo and redo buttons in step with the focused box's undo manager. Undo
 * is disabled when nothing is left to undo, and redo is enabled.
 */
final class UndoStateListener implements ActionListener {
    private MainFrame owner;

    public final void actionPerformed(ActionEvent e) {
        // Leaves both buttons unchanged when no box has focus.
        if (MapCanvas.focusedBox != null) {
            if (!MapCanvas.focusedBox.getUndoManager().canUndo() && owner.undoButton.isEnabled()) {
                owner.undoButton.setEnabled(false);
            }
            if (!owner.redoButton.isEnabled()) {
                owner.redoButton.setEnabled(true);
            }
        }
    }

     UndoStateListener(MainFrame frame) {
         owner = frame;
    }
}
