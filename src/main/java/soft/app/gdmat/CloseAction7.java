/*
 * Escape-key action for the trial dialog: unlike the Close button, it only closes and never opens
 * the website.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CloseAction7 extends AbstractAction {
    
    private TrialDialog dialog;
    
    CloseAction7(TrialDialog d, String s) {
        super(s);
        dialog = d;
    }
    
    public final void actionPerformed(ActionEvent e) { dialog.closeDialog(); }
}
