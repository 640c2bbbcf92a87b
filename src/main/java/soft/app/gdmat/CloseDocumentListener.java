/*
 * Action listener that forwards each event to the main window's closeDocument method; the event
 * object is never read.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseDocumentListener implements ActionListener {

	private MainFrame window;

	CloseDocumentListener(MainFrame parent) {
		window = parent;
	}

	public final void actionPerformed(ActionEvent e) {
		// close
		window.closeDocument();

	}
}
