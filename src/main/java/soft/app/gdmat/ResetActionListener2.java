/*
 * Action listener that calls resetView on its main frame whenever it receives an action event.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetActionListener2 implements ActionListener {
    private MainFrame owner;

    public final void actionPerformed(ActionEvent event) {
        owner.resetView();
    }

    ResetActionListener2(MainFrame frame) {
        owner = frame;
    }
}
