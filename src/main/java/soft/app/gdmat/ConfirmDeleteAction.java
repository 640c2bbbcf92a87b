/*
 * Swing action that passes every trigger to the frame's confirmAndDelete, so the confirmation and
 * the deletion both happen in the frame.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ConfirmDeleteAction extends AbstractAction {
    
    private EditorFrame frame;
    
    ConfirmDeleteAction(EditorFrame frame, String name) {
        super(name);
        this.frame = frame;
    }
    
    public final void actionPerformed(ActionEvent evt) {
        this.frame.confirmAndDelete();
    }
    
};
