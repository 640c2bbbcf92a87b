package soft.app.gdmat;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

final class ZoomMenuPopupListener implements PopupMenuListener {

	private MainFrame window;

	ZoomMenuPopupListener(MainFrame parent) {
		window = parent;
	}

	public final void popupMenuCanceled(PopupMenuEvent p1) {
		window.zoomMenuToggle.setSelected(false);

	}

	public final void popupMenuWillBecomeInvisible(PopupMenuEvent p1) {
		window.zoomMenuToggle.setSelected(false);

	}

	public final void popupMenuWillBecomeVisible(PopupMenuEvent p1) {

	}

}
