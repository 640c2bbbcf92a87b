/*
 * Window adapter that sends closing events to the main window's closeWindow method and opened
 * events to onWindowOpened.
 */
package soft.app.gdmat;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseHandler extends WindowAdapter {

	private MainFrame window;

	WindowCloseHandler(MainFrame parent) {
		window = parent;
	}

	public final void windowClosing(WindowEvent e) {
		window.closeWindow();
	}

	public final void windowOpened(WindowEvent e) {
		window.onWindowOpened();
	}

}
