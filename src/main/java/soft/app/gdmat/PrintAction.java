/*
 * Named Swing action that calls refreshIfNeeded on the main frame supplied to its constructor when
 * it is performed.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class PrintAction extends AbstractAction {
    private MainFrame owner;

    public final void actionPerformed(ActionEvent evt) {
        owner.refreshIfNeeded();
    }

    PrintAction(MainFrame frame, String s) {
        super(s);
        owner = frame;
    }
}
