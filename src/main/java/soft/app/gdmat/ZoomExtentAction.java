/*
 * Swing action, labelled with the given name, that asks the main window to zoom using the "extent"
 * mode.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ZoomExtentAction extends AbstractAction {

	private MainFrame window;

	ZoomExtentAction(MainFrame frame, String name) {
		super(name);
		window = frame;
	}

	public final void actionPerformed(ActionEvent e) {
		window.zoomTo("extent");

	}
}
