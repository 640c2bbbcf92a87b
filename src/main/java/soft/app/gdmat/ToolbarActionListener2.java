/*
 * Runs TextBoxEditor.paragraphItemActionPerformed for the owner on every action event; the event
 * itself is not passed on.
 */
package soft.app.gdmat;

import java.awt.event.ActionListener;

final class ToolbarActionListener2 implements ActionListener {
    private TextBoxEditor owner;

    
    ToolbarActionListener2(TextBoxEditor p) {
        owner = p;
    }

    
    public final void actionPerformed(java.awt.event.ActionEvent e) {
        TextBoxEditor.paragraphItemActionPerformed(owner);
    }


}
