/*
 * Action listener that forwards each event to the main window's checkUpdates method; the event
 * object is never read.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CheckUpdatesListener implements ActionListener {

	private MainFrame window;

	CheckUpdatesListener(MainFrame parent) {
		window = parent;
	}

	public final void actionPerformed(ActionEvent e) {
		// check for updates
		window.checkUpdates();

	}
}
