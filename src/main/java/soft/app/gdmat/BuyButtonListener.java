/*
 * Makes the Visit button open the download site in a browser while the trial dialog stays open.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BuyButtonListener implements ActionListener {
    
    private TrialDialog dialog;
    
    BuyButtonListener(TrialDialog o) { dialog = o; }
    
    public final void actionPerformed(ActionEvent e) { dialog.visitWebsite(); }
    
}
