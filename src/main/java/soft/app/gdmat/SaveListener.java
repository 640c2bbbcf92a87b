/*
 * Action listener that forwards each event to the main window's saveFile method, ignoring the
 * event's details.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SaveListener implements ActionListener {

	private MainFrame window;

	SaveListener(MainFrame parent) {
		window = parent;
	}

	// Save
	public final void actionPerformed(ActionEvent e) {
		window.saveFile();

	}

}
