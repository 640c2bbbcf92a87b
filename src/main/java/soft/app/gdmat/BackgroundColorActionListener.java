/*
 * Forwards each action event to TextBoxEditor.bgColorItemActionPerformed with the editor it was
 * built with; the event itself is not passed on.
 */
package soft.app.gdmat;

import java.awt.event.ActionListener;

final class BackgroundColorActionListener implements ActionListener {
    private TextBoxEditor owner;

    
    BackgroundColorActionListener(TextBoxEditor p) {
        owner = p;
    }

    
    public final void actionPerformed(java.awt.event.ActionEvent e) {
        TextBoxEditor.bgColorItemActionPerformed(owner);
    }


}
