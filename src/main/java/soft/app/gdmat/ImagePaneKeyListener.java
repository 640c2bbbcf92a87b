/*
 * Switches an image pane between forwarding and pan mode while ALT is held, and sets the host's
 * selection group to multi-select while the platform menu shortcut key is down.
 */
package soft.app.gdmat;

import java.awt.Cursor;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

// Key listener toggling cropping mode on ALT and tracking the menu shortcut key for the selection group
final class ImagePaneKeyListener extends KeyAdapter {
	private ImagePane pane;

	ImagePaneKeyListener(ImagePane pane) {
		this.pane = pane;
	}

	public final void keyPressed(KeyEvent e) {
		// Turning forwarding off makes the mouse listeners pan the image instead of passing events
		// to the parent.
		if (e.getKeyCode() == KeyEvent.VK_ALT) {
			pane.forwardEvents = false;
			pane.setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
		}
		if (!GdMatApp.isMac()) {
			// The modifiers must equal the menu shortcut mask exactly, so Control with Shift added
			// does not enable multi-select.
			if (e.getKeyCode() == KeyEvent.VK_CONTROL
					&& ((e.getModifiers() == Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()))) {
				if (pane.host.getSelectionGroup() != null) {
					pane.host.getSelectionGroup().multiSelect = true;
				}
			}
		} else {
			if (e.getKeyCode() == KeyEvent.VK_META
					&& ((e.getModifiers() == Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()))) {
				if (pane.host.getSelectionGroup() != null) {
					pane.host.getSelectionGroup().multiSelect = true;
				}
			}
		}
	}

	public final void keyReleased(KeyEvent e) {
		int code = e.getKeyCode();
		if (e.getKeyCode() == KeyEvent.VK_ALT) {
			pane.forwardEvents = true;
			pane.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		if (!GdMatApp.isMac()) {
			// Release clears multi-select whatever other modifiers are held.
			if (code == KeyEvent.VK_CONTROL) {
				if (pane.host.getSelectionGroup() != null)
					pane.host.getSelectionGroup().multiSelect = false;
			}
		} else {
			if (code == KeyEvent.VK_META) {
				if (pane.host.getSelectionGroup() != null)
					pane.host.getSelectionGroup().multiSelect = false;
			}
		}
	}
}
