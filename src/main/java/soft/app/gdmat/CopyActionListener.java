/*
 * Forwards each action event to TextBoxEditor.copyItemActionPerformed, passing both the editor it
 * was built with and the event.
 */
package soft.app.gdmat;

import java.awt.event.ActionListener;

final class CopyActionListener implements ActionListener {
    private TextBoxEditor owner;

    
    CopyActionListener(TextBoxEditor p) {
        owner = p;
    }

    
    public final void actionPerformed(java.awt.event.ActionEvent e) {
        TextBoxEditor.copyItemActionPerformed(owner, e);
    }


}
