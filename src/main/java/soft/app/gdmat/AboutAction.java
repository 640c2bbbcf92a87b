/*
 * Swing action, labelled with the given name, that forwards each trigger to the main window's
 * showAbout method.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class AboutAction extends AbstractAction {

	private MainFrame window;

	AboutAction(MainFrame frame, String name) {
		super(name);
		window = frame;
	}

	public final void actionPerformed(ActionEvent e) {
		// about
		window.showAbout();

	}

}
