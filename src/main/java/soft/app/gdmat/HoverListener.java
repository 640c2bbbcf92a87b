/*
 * Reports the mouse entering and leaving its component to the owner's form enter and exit
 * handlers; presses and clicks are not handled here.
 */
package soft.app.gdmat;

import java.awt.event.MouseAdapter;

final class HoverListener extends MouseAdapter {
    private TextBoxEditor owner;


    HoverListener(TextBoxEditor p) {
        super();
        owner = p;
    }


    public final void mouseEntered(java.awt.event.MouseEvent e) {
        TextBoxEditor.formMouseEntered(owner);
    }


    public final void mouseExited(java.awt.event.MouseEvent e) {
        TextBoxEditor.formMouseExited(owner);
    }


}
