/*
 * Action listener that forwards each event to the main window's startWebExport method, ignoring
 * the event's details.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExitListener2 implements ActionListener {

	private MainFrame window;

	ExitListener2(MainFrame parent) {
		window = parent;
	}

	public final void actionPerformed(ActionEvent e) {
		window.startWebExport();

	}

}
