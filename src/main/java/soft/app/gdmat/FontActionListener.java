/*
 * Forwards each action event to TextBoxEditor.fontItemActionPerformed with the editor it was built
 * with; the event is not passed on.
 */
package soft.app.gdmat;

import java.awt.event.ActionListener;

final class FontActionListener implements ActionListener {
    private TextBoxEditor owner;

    
    FontActionListener(TextBoxEditor p) {
        owner = p;
    }

    
    public final void actionPerformed(java.awt.event.ActionEvent e) {
        TextBoxEditor.fontItemActionPerformed(owner);
    }


}
