/*
 * Swing action, labelled with the given name, that forwards each trigger to the main window's
 * importFile method.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ImportAction extends AbstractAction {

	private MainFrame window;

	ImportAction(MainFrame frame, String name) {
		super(name);
		window = frame;
	}

	public final void actionPerformed(ActionEvent e) {
		window.importFile();
	}
}
