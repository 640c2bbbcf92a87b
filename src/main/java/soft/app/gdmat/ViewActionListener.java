/*
 * Action listener that calls exportClipboard on the main frame given to its constructor.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ViewActionListener implements ActionListener {
    private MainFrame owner;

    public final void actionPerformed(ActionEvent e) {
        owner.exportClipboard();
    }

    ViewActionListener(MainFrame frame) {
        owner = frame;
    }
}
