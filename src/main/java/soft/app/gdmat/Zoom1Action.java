/*
 * When performed, sets the zoom level of the EditorFrame's controller to "100%", whatever name the
 * action was given.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class Zoom1Action extends AbstractAction {
    
    private EditorFrame frame;
    
    Zoom1Action(EditorFrame frame, String name) {
        super(name);
        this.frame = frame;
    }
    
    public final void actionPerformed(ActionEvent evt) {
        this.frame.controller.setZoomLevel("100%");
    }
    
};
