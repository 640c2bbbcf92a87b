/*
 * Action listener that forwards each event to the main window's acceptDialog method, ignoring the
 * event's details.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AcceptListener implements ActionListener {

	private MainFrame window;

	AcceptListener(MainFrame parent) {
		window = parent;
	}

	public final void actionPerformed(ActionEvent e) {
		window.acceptDialog();

	}

}
