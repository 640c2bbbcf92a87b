/*
 * Re-sends drags on an image pane to its parent, or in pan mode shifts the pane's pan offset by
 * mouse movement.
 */
package soft.app.gdmat;

import java.awt.Container;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

// Listener for handling dragging of ImagePane for cropping purpose as well as forwarding to parent
final class ImagePaneDragListener extends MouseMotionAdapter {
	private ImagePane pane;

	ImagePaneDragListener(ImagePane pane) {
		this.pane = pane;
	}

	public final void mouseDragged(MouseEvent e) {
		if (pane.forwardEvents) {
			Container parent = pane.getParent();
			// Shifts by the pane's position into parent coordinates: pane at (10,20), event at
			// (5,5) gives (15,25).
			parent.dispatchEvent(new MouseEvent(parent, MouseEvent.MOUSE_DRAGGED, System.currentTimeMillis(),
					e.getModifiers(), pane.getX() + e.getX(), pane.getY() + e.getY(), e.getClickCount(), e
							.isPopupTrigger(), e.getButton()));
		} else {
			if (pane.dragging) {
				int panX = pane.panX;
				int panY = pane.panY;
				int x = e.getX();
				int y = e.getY();
				// Delta since the last event; lastX 40, x 45 moves panX by 5.
				panX += (x - pane.lastX);
				panY += (y - pane.lastY);
				pane.setPan(panX, panY);
				pane.lastX = x;
				pane.lastY = y;
				pane.host.setHasContent(true);
				pane.moved = true;
			}
		}
	}
}
