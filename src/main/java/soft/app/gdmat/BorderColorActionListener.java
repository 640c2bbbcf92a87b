/*
 * Forwards each action event to TextBoxEditor.borderColorItemActionPerformed with the editor it
 * was built with; the event itself is not passed on.
 */
package soft.app.gdmat;

import java.awt.event.ActionListener;

final class BorderColorActionListener implements ActionListener {
    private TextBoxEditor owner;

    
    BorderColorActionListener(TextBoxEditor p) {
        owner = p;
    }

    
    public final void actionPerformed(java.awt.event.ActionEvent e) {
        TextBoxEditor.borderColorItemActionPerformed(owner);
    }


}
