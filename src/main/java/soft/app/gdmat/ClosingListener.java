/*
 * On a window-closing request, calls the TrialDialog's visitWebsite first and then its
 * closeDialog.
 */
package soft.app.gdmat;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ClosingListener extends WindowAdapter {
    
    private TrialDialog dialog;
    
    ClosingListener(TrialDialog o) { dialog = o; }
    
    @Override
    public final void windowClosing(WindowEvent e) {
        dialog.visitWebsite();
        dialog.closeDialog();
    }
    
}
