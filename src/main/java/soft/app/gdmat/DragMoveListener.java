/*
 * While a press has armed a drag, moves the ZoomCanvas selector by the mouse offset from the press
 * point. It then re-dispatches the drag to the ZoomCanvas with the point shifted by the selector's
 * position.
 */
package soft.app.gdmat;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Mouse motion listener for ZoomCanvas to handle dragging translation.
 * Postconditions: Selector moved and events forwarded on drag.
 */
final class DragMoveListener extends MouseMotionAdapter {
    private ZoomCanvas owner;

    DragMoveListener(ZoomCanvas overlay) {
        super();
        owner = overlay;
    }

    @Override
    public final void mouseDragged(MouseEvent evt) {
        ZoomCanvas self = owner;
        // ForwardingMouseListener.mousePressed sets locked and records lastX/lastY, so a drag with
        // no prior press does nothing.
        if (self.locked) {
            int oldX = self.selector.getLocation().x;
            int oldY = self.selector.getLocation().y;
            // lastX/lastY stay at the press point, so the move is measured from it; for example, a
            // selector at x=100 with lastX=10 and an event at x=15 gives newX=105.
            int newX = oldX + evt.getX() - self.lastX;
            int newY = oldY + evt.getY() - self.lastY;
            int panelWidth = self.getWidth();
            int selectorWidth = self.selector.getWidth();
            int panelHeight = self.getHeight();
            int selectorHeight = self.selector.getHeight();
            self.selector.setBounds(newX, newY, self.selector.getWidth(), self.selector.getHeight());
            self.getParent().repaint();
            // Tells ForwardingMouseListener.mouseReleased that the selector actually moved, so it
            // replays the move on the map canvas.
            self.resizing = true;
            MouseEvent forward = new MouseEvent(self, evt.getID(), evt.getWhen(), evt.getModifiers(), self.selector.getX() + evt.getX(), self.selector.getY() + evt.getY(), evt.getClickCount(), evt.isPopupTrigger(), evt.getButton());
            self.dispatchEvent(forward);
        }
    }
}
