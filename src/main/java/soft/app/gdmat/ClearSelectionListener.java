/*
 * Action listener that forwards each event to the main window's clearSelection method, ignoring
 * the event's details.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClearSelectionListener implements ActionListener {

	private MainFrame window;

	ClearSelectionListener(MainFrame parent) {
		window = parent;
	}

	public final void actionPerformed(ActionEvent e) {
		window.clearSelection();

	}
}
