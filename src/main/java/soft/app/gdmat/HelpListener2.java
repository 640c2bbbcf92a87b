/*
 * Action listener that forwards each event to the main window's startRtfExport method, ignoring
 * the event's details.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HelpListener2 implements ActionListener {

	private MainFrame window;

	HelpListener2(MainFrame parent) {
		window = parent;
	}

	public final void actionPerformed(ActionEvent e) {
		window.startRtfExport();

	}

}
