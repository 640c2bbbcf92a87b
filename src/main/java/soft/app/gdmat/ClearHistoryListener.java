/*
 * Action listener that forwards each event to the main window's clearHistory method, ignoring the
 * event's details.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClearHistoryListener implements ActionListener {

	private MainFrame window;

	ClearHistoryListener(MainFrame parent) {
		window = parent;
	}

	public final void actionPerformed(ActionEvent e) {
		window.clearHistory();
	}

}
