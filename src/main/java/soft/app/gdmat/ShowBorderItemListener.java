/*
 * Forwards every item event to the static TextBoxEditor.showBorderItemStateChanged handler, with
 * the editor given at construction.
 */
package soft.app.gdmat;

import java.awt.event.ItemListener;

final class ShowBorderItemListener implements ItemListener {
    private TextBoxEditor owner;

    
    ShowBorderItemListener(TextBoxEditor p) {
        owner = p;
    }

    
    public final void itemStateChanged(java.awt.event.ItemEvent e) {
        TextBoxEditor.showBorderItemStateChanged(owner, e);
    }


}
