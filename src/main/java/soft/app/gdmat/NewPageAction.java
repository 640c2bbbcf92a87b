/*
 * Named Swing action that calls showStatistics on the main frame it was built with whenever it is
 * performed.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class NewPageAction extends AbstractAction {
    private MainFrame owner;

    public final void actionPerformed(ActionEvent evt) {
        owner.showStatistics();
    }

     NewPageAction(MainFrame frame, String s) {
        super(s);
        owner = frame;
    }
}
