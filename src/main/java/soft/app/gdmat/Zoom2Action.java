/*
 * Swing action that, when fired, asks the editor frame's controller to set the zoom level to 200%.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class Zoom2Action extends AbstractAction {
    
    private EditorFrame frame;
    
    Zoom2Action(EditorFrame frame, String name) {
        super(name);
        this.frame = frame;
    }
    
    public final void actionPerformed(ActionEvent evt) {
        // The level goes over as a percentage string, not a number.
        this.frame.controller.setZoomLevel("200%");
    }
    
};
