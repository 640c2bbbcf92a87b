/*
 * Named Swing action whose only job is to call exportPng on the main frame passed to its
 * constructor.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class NamedAccessAction extends AbstractAction {
    private MainFrame owner;

    public final void actionPerformed(ActionEvent e) {
        owner.exportPng();
    }

    NamedAccessAction(MainFrame frame, String name) {
        super(name);
        owner = frame;
    }
}
