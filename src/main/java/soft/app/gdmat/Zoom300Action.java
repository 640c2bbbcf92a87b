/*
 * Swing action, labelled with the given name, that asks the main window to zoom to the fixed level
 * "300%".
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class Zoom300Action extends AbstractAction {

	private MainFrame window;

	Zoom300Action(MainFrame frame, String name) {
		super(name);
		window = frame;
	}

	public final void actionPerformed(ActionEvent e) {
		window.zoomTo("300%");

	}
}
