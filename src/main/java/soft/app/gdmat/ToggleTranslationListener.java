/*
 * Action listener that forwards each event to the main window's addEditorBox method; the event
 * object is never read.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ToggleTranslationListener implements ActionListener {

	private MainFrame window;

	ToggleTranslationListener(MainFrame parent) {
		window = parent;
	}

	public final void actionPerformed(ActionEvent e) {
		window.addEditorBox();

	}

}
