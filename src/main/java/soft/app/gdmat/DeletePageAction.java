/*
 * Named Swing action that opens the application preferences on its owning main frame whenever it
 * is performed.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class DeletePageAction extends AbstractAction {
    private MainFrame owner;

    public final void actionPerformed(ActionEvent evt) {
        owner.showApplicationPreferences();
    }

    DeletePageAction(MainFrame frame, String s) {
        super(s);
        owner = frame;
    }
}
