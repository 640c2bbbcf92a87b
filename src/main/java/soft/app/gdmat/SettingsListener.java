/*
 * Action listener that forwards each event to the main window's openSettings method, ignoring the
 * event's details.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SettingsListener implements ActionListener {

	private MainFrame window;

	SettingsListener(MainFrame parent) {
		window = parent;
	}

	// settings
	public final void actionPerformed(ActionEvent e) {
		window.openSettings();

	}

}
