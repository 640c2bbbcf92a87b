/*
 * Action listener that forwards each event to the main window's refreshWindow method, ignoring the
 * event's details.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshListener implements ActionListener {

	private MainFrame window;

	RefreshListener(MainFrame parent) {
		window = parent;
	}

	// refresh
	public final void actionPerformed(ActionEvent e) {
		window.refreshWindow();

	}

}
