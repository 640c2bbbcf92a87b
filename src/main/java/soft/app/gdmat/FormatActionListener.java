/*
 * Forwards each action event to TextBoxEditor.formatItemActionPerformed with the editor it was
 * built with; the event is not passed on.
 */
package soft.app.gdmat;

import java.awt.event.ActionListener;

final class FormatActionListener implements ActionListener {
    private TextBoxEditor owner;

    
    FormatActionListener(TextBoxEditor p) {
        owner = p;
    }

    
    public final void actionPerformed(java.awt.event.ActionEvent e) {
        TextBoxEditor.formatItemActionPerformed(owner);
    }


}
