/*
 * Runs TextBoxEditor.cutItemActionPerformed on every action event, handing it both the owner and
 * the event.
 */
package soft.app.gdmat;

import java.awt.event.ActionListener;

final class ToolbarEventListener implements ActionListener {
    private TextBoxEditor owner;

    
    ToolbarEventListener(TextBoxEditor p) {
        owner = p;
    }

    
    public final void actionPerformed(java.awt.event.ActionEvent e) {
        TextBoxEditor.cutItemActionPerformed(owner, e);
    }


}
