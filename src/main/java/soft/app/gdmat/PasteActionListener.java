/*
 * Forwards every action event to the static TextBoxEditor.pasteItemActionPerformed handler,
 * passing the editor given at construction and the event.
 */
package soft.app.gdmat;

import java.awt.event.ActionListener;

final class PasteActionListener implements ActionListener {
    private TextBoxEditor owner;

    
    PasteActionListener(TextBoxEditor p) {
        owner = p;
    }

    
    public final void actionPerformed(java.awt.event.ActionEvent e) {
        TextBoxEditor.pasteItemActionPerformed(owner, e);
    }


}
