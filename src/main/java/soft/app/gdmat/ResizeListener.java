/*
 * Forwards resize events of its component to TextBoxEditor.formComponentResized with the owner;
 * moves are ignored, because componentMoved is empty.
 */
package soft.app.gdmat;

import java.awt.event.ComponentAdapter;

final class ResizeListener extends ComponentAdapter {
    private TextBoxEditor owner;

    
    ResizeListener(TextBoxEditor p) {
        super();
        owner = p;
    }

    
    public final void componentResized(java.awt.event.ComponentEvent e) {
        TextBoxEditor.formComponentResized(owner);
    }

    
    public final void componentMoved(java.awt.event.ComponentEvent e) {
    }


}
