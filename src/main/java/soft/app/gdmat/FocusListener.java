/*
 * Passes focus gain and focus loss on its component to the owner's static form focus handlers,
 * handing each the owner.
 */
package soft.app.gdmat;

import java.awt.event.FocusAdapter;

final class FocusListener extends FocusAdapter {
    private TextBoxEditor owner;

    
    FocusListener(TextBoxEditor p) {
        super();
        owner = p;
    }

    
    public final void focusGained(java.awt.event.FocusEvent e) {
        TextBoxEditor.formFocusGained(owner);
    }

    
    public final void focusLost(java.awt.event.FocusEvent e) {
        TextBoxEditor.formFocusLost(owner);
    }


}
