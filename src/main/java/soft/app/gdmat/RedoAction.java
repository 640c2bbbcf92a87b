/*
 * Swing action, labelled with the given name, that forwards each trigger to the main window's redo
 * method.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class RedoAction extends AbstractAction {

	private MainFrame window;

	RedoAction(MainFrame frame, String name) {
		super(name);
		window = frame;
	}

	public final void actionPerformed(ActionEvent e) {
		// redo
		window.redo();
	}

}
