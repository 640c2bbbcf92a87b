/*
 * Forwards every action event to the static TextBoxEditor.prefItemActionPerformed handler, passing
 * the editor given at construction.
 */
package soft.app.gdmat;

import java.awt.event.ActionListener;

final class PreferenceActionListener implements ActionListener {
    private TextBoxEditor owner;

    
    PreferenceActionListener(TextBoxEditor p) {
        owner = p;
    }

    
    public final void actionPerformed(java.awt.event.ActionEvent e) {
        TextBoxEditor.prefItemActionPerformed(owner);
    }


}
