/*
 * Swing action, labelled with the given name, that forwards each trigger to the main window's
 * showPreview method.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class PreviewAction extends AbstractAction {

	private MainFrame window;

	PreviewAction(MainFrame frame, String name) {
		super(name);
		window = frame;
	}

	public final void actionPerformed(ActionEvent e) {
		// preview
		window.showPreview();

	}

}
