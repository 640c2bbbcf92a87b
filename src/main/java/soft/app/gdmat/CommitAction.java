/*
 * Swing action that ends a selection: when the frame has a selection group, it clears every
 * selection in it and then moves focus to the frame's parent.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CommitAction extends AbstractAction {
    
    private EditorFrame frame;
    
    CommitAction(EditorFrame frame, String name) {
        super(name);
        this.frame = frame;
    }
    
    public final void actionPerformed(ActionEvent evt) {
        if (this.frame.selectionGroup != null) {
            this.frame.selectionGroup.clearSelection();
            // A frame that sits in no container has no parent, so focus is requested only when one
            // exists.
            if (this.frame.getParent() != null) {
                this.frame.getParent().requestFocus();
            }
        }
    }
    
};
