/*
 * Named Swing action that calls startClipboardExport on its owning main frame each time it is
 * performed.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class OpenAction extends AbstractAction {
    private MainFrame owner;

    public final void actionPerformed(ActionEvent evt) {
        owner.startClipboardExport();
    }

     OpenAction(MainFrame frame, String s) {
        super(s);
        owner = frame;
    }
}
