/*
 * Swing action, labelled with the given name, that forwards each trigger to the main window's undo
 * method.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class UndoAction2 extends AbstractAction {

	private MainFrame window;

	UndoAction2(MainFrame frame, String name) {
		super(name);
		window = frame;
	}

	public final void actionPerformed(ActionEvent e) {
		// undo
		window.undo();
	}
}
