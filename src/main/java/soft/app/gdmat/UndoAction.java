/*
 * Named Swing action that calls exportAndZip on its main frame whenever it is performed.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class UndoAction extends AbstractAction {
    private MainFrame owner;

    public final void actionPerformed(ActionEvent evt) {
        owner.exportAndZip();
    }

     UndoAction(MainFrame frame, String n) {
        super(n);
        owner = frame;
    }
}
