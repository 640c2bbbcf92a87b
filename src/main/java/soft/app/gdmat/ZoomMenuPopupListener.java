/*
 * Keeps the main window's zoom toggle in step with its popup menu. It deselects the toggle
 * whenever the popup is hidden or cancelled; showing the popup changes nothing.
 */
package soft.app.gdmat;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

final class ZoomMenuPopupListener implements PopupMenuListener {

	private MainFrame window;

	ZoomMenuPopupListener(MainFrame parent) {
		window = parent;
	}

	public final void popupMenuCanceled(PopupMenuEvent e) {
		window.zoomMenuToggle.setSelected(false);

	}

	public final void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
		window.zoomMenuToggle.setSelected(false);

	}

	public final void popupMenuWillBecomeVisible(PopupMenuEvent e) {

	}

}
