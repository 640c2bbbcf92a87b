/*
 * Named Swing action that calls startRtfExport on its owning main frame when it is performed.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ZoomAction extends AbstractAction {
    private MainFrame owner;

    public final void actionPerformed(ActionEvent e) {
        owner.startRtfExport();
    }

    ZoomAction(MainFrame frame, String n) {
        super(n);
        owner = frame;
    }
}
