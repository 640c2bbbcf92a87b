/*
 * Relays clicks, presses and releases on an image pane to its parent in parent coordinates, or in
 * pan mode records the press point and drag flags used by the drag listener.
 */
package soft.app.gdmat;

import java.awt.Container;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

// Listener for handling mouse events to support cropping mode and forwarding to parent
final class ImagePaneMouseListener extends MouseAdapter {
	private ImagePane pane;

	ImagePaneMouseListener(ImagePane pane) {
		this.pane = pane;
	}

	public final void mouseClicked(MouseEvent e) {
		if (pane.forwardEvents) {
			Container parent = pane.getParent();
			parent.dispatchEvent(new MouseEvent(parent, MouseEvent.MOUSE_CLICKED, System
					.currentTimeMillis(), e.getModifiers(), pane.getX() + e.getX(), pane.getY()
					+ e.getY(), e.getClickCount(), e.isPopupTrigger(), e.getButton()));
		}
	}

	public final void mousePressed(MouseEvent e) {
		// Taking focus lets the pane's key listener receive the ALT and shortcut key events.
		pane.requestFocus();
		if (pane.forwardEvents && e.isPopupTrigger())
			return; // the pop-up menu is showing: a press forwarded to the parent would close it
		if (pane.forwardEvents) {
			Container parent = pane.getParent();
			parent.dispatchEvent(new MouseEvent(parent, MouseEvent.MOUSE_PRESSED, System
					.currentTimeMillis(), e.getModifiers(), pane.getX() + e.getX(), pane.getY()
					+ e.getY(), e.getClickCount(), e.isPopupTrigger(), e.getButton()));
		} else {
			// Start point for the drag listener's deltas; only the left button starts a pan, and
			// moved is reset so a later drag can set it.
			pane.lastX = e.getX();
			pane.lastY = e.getY();
			pane.dragging = (e.getButton() == MouseEvent.BUTTON1);
			pane.moved = false;
		}
	}

	public final void mouseReleased(MouseEvent e) {
		if (pane.forwardEvents) {
			Container parent = pane.getParent();
			parent.dispatchEvent(new MouseEvent(parent, MouseEvent.MOUSE_RELEASED, System
					.currentTimeMillis(), e.getModifiers(), pane.getX() + e.getX(), pane.getY()
					+ e.getY(), e.getClickCount(), e.isPopupTrigger(), e.getButton()));
		} else {
			// Ends the pan so further drags are ignored until the next left-button press.
			pane.dragging = false;
			pane.moved = false;
		}
	}
}
