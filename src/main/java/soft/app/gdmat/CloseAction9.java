/*
 * Named Swing action that closes the canvas preferences dialog with a result of -1.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CloseAction9 extends AbstractAction {

	CloseAction9(CanvasPreferencesDialog parent,
			             String name) {
		
	    // The name becomes the action's text on any button or menu item built from it.
	    super(name);
		owner = parent;
	}

	public final void actionPerformed(final ActionEvent e) {
		
		owner.close(-1);
	}
	
	private CanvasPreferencesDialog owner;

}
