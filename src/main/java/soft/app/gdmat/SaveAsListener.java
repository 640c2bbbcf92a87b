/*
 * Action listener that forwards each event to the main window's saveAs method, ignoring the
 * event's details.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SaveAsListener implements ActionListener {

	private MainFrame window;

	SaveAsListener(MainFrame parent) {
		window = parent;
	}

	// Save As
	public final void actionPerformed(ActionEvent e) {
		window.saveAs();

	}

}
