/*
 * Forwards every item event to the static TextBoxEditor.sameAsCanvasItemStateChanged handler, with
 * the editor given at construction.
 */
package soft.app.gdmat;

import java.awt.event.ItemListener;

final class SameAsCanvasItemListener implements ItemListener {
    private TextBoxEditor owner;

    
    SameAsCanvasItemListener(TextBoxEditor p) {
        owner = p;
    }

    
    public final void itemStateChanged(java.awt.event.ItemEvent e) {
        TextBoxEditor.sameAsCanvasItemStateChanged(owner, e);
    }


}
