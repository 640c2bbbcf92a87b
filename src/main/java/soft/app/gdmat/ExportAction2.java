/*
 * Swing action, labelled with the given name, that forwards each trigger to the main window's
 * exportFile method.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ExportAction2 extends AbstractAction {

	private MainFrame window;

	ExportAction2(MainFrame frame, String name) {
		super(name);
		window = frame;
	}

	public final void actionPerformed(ActionEvent e) {
		window.exportFile();
	}
}
