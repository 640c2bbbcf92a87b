/*
 * Forwards each action event to TextBoxEditor.editItemActionPerformed with the editor it was built
 * with; the event is not passed on.
 */
package soft.app.gdmat;

import java.awt.event.ActionListener;

final class EditLinkActionListener implements ActionListener {
    private TextBoxEditor owner;

    
    EditLinkActionListener(TextBoxEditor p) {
        owner = p;
    }

    
    public final void actionPerformed(java.awt.event.ActionEvent e) {
        TextBoxEditor.editItemActionPerformed(owner);
    }


}
