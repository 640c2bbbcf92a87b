/*
 * Named Swing action that calls startPngExport on the main frame it holds each time it is
 * performed.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class SaveAction2 extends AbstractAction {
    private MainFrame owner;

    public final void actionPerformed(ActionEvent evt) {
        owner.startPngExport();
    }

    SaveAction2(MainFrame frame, String n) {
        super(n);
        owner = frame;
    }
}
