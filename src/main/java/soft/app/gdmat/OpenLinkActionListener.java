/*
 * Forwards every action event to the static TextBoxEditor.openLinkItemActionPerformed handler,
 * passing the editor given at construction.
 */
package soft.app.gdmat;

import java.awt.event.ActionListener;

final class OpenLinkActionListener implements ActionListener {
    private TextBoxEditor owner;

    
    OpenLinkActionListener(TextBoxEditor p) {
        owner = p;
    }

    
    public final void actionPerformed(java.awt.event.ActionEvent e) {
        TextBoxEditor.openLinkItemActionPerformed(owner);
    }


}
