/*
 * Action listener that forwards each event to the main window's openFile method, ignoring the
 * event's details.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenListener implements ActionListener {

	private MainFrame window;

	OpenListener(MainFrame parent) {
		window = parent;
	}

	// Open
	public final void actionPerformed(ActionEvent e) {
		window.openFile();
	}
}
