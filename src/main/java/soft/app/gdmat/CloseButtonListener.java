/*
 * Handles the Close button, which first tries to open the website and only then hides and disposes
 * the dialog.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseButtonListener implements ActionListener {
    
    private TrialDialog dialog;
    
    CloseButtonListener(TrialDialog o) { dialog = o; }

    public final void actionPerformed(ActionEvent e) {
        dialog.visitWebsite();
        dialog.closeDialog();
    }

}
