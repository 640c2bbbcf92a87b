/*
 * Shows an information dialog, centred on the owning frame, telling the user that the hyperlink
 * feature will come in the next update.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class HyperlinkNoticeListener implements ActionListener {
    /**
     * Frame used as the dialog's parent.
     */
    private MainFrame owner;

    public final void actionPerformed(ActionEvent e) {
        JOptionPane.showMessageDialog(owner, "Hyperlink feature will be available in the next update.",
                                      GdMatApp.getWindowTitle(), JOptionPane.INFORMATION_MESSAGE);
    }

     HyperlinkNoticeListener(MainFrame frame) {
        owner = frame;
    }
}
