/*
 * Swing action, labelled with the given name, that forwards each trigger to the main window's
 * showHelp method.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class HelpAction extends AbstractAction {

	private MainFrame window;

	HelpAction(MainFrame frame, String name) {
		super(name);
		window = frame;
	}

	public final void actionPerformed(ActionEvent e) {
		window.showHelp();

	}

}
