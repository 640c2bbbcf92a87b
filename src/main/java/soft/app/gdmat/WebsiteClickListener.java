/*
 * Makes a click on the dialog's hand-cursor background panel open the website, the same as the
 * Visit button.
 */
package soft.app.gdmat;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class WebsiteClickListener extends MouseAdapter {
    
    private TrialDialog dialog;
    
    WebsiteClickListener(TrialDialog o) { dialog = o; }
    
    @Override
    public final void mouseClicked(MouseEvent e) { dialog.visitWebsite(); }
    
}
