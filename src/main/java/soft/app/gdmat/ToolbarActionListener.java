/*
 * Action listener that asks its owning main frame to rebuild the toolbar by calling
 * rebuildToolbar.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ToolbarActionListener implements ActionListener {
    private MainFrame owner;

    public final void actionPerformed(ActionEvent e) {
        owner.rebuildToolbar();
    }

    ToolbarActionListener(MainFrame frame) {
        owner = frame;
    }
}
