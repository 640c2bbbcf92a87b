/*
 * Routes a cut command to the shared cut action from ClipboardActions, using the editor pane of
 * the box that MapCanvas marks as focused.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CutCommandListener implements ActionListener {
    public final void actionPerformed(ActionEvent e) {
        // Does nothing when no box has focus.
        if (MapCanvas.focusedBox != null) {
            ClipboardActions.getCutAction().actionPerformed(
                    new ActionEvent(MapCanvas.focusedBox.getEditorPane(), ActionEvent.ACTION_PERFORMED, null, System.currentTimeMillis(), -1));
        }
    }
}
