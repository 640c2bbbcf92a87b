/*
 * Action listener that forwards each event to the main window's showHistory method; the event
 * object is never read.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowHistoryListener implements ActionListener {

	private MainFrame window;

	ShowHistoryListener(MainFrame parent) {
		window = parent;
	}

	// show history
	public final void actionPerformed(ActionEvent e) {
		window.showHistory();

	}

}
