/*
 * Routes a paste command to the shared paste action from ClipboardActions, using the focused map
 * box's editor pane as the event source.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PasteCommandListener implements ActionListener {
    public final void actionPerformed(ActionEvent evt) {
        if (MapCanvas.focusedBox != null) {
            ClipboardActions.getPasteAction().actionPerformed(
                    new ActionEvent(MapCanvas.focusedBox.getEditorPane(), ActionEvent.ACTION_PERFORMED, null, System.currentTimeMillis(), -1));
        }
    }
}
