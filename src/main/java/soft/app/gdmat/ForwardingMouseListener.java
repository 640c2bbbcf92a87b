/*
 * Forwards mouse events from the selector to the ZoomCanvas, shifting each point by the selector's
 * position. It tracks a press, drag and release cycle through the ZoomCanvas fields locked,
 * resizing, pressX/pressY and lastX/lastY. mousePressed arms the cycle and DragMoveListener moves
 * the selector and sets resizing. mouseReleased replays a finished move on the application's
 * MapCanvas, scaled from this overlay's inner size to the canvas size, and then disarms the cycle.
 */
package soft.app.gdmat;

import java.awt.Color;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.border.Border;
import javax.swing.border.LineBorder;

/**
 * Mouse adapter for ZoomCanvas to forward events with the selector offset and,
 * after the selector was dragged, replay the move on the map canvas.
 * Postconditions: Mouse events forwarded; a finished drag is sent to the map canvas
 * as press, drag and release scaled to its size.
 */
final class ForwardingMouseListener extends MouseAdapter {
    private ZoomCanvas owner;

    ForwardingMouseListener(ZoomCanvas overlay) {
        super();
        owner = overlay;
    }

    @Override
    public final void mouseEntered(MouseEvent evt) {
        ZoomCanvas self = owner;
        MouseEvent forward = new MouseEvent(self, evt.getID(), evt.getWhen(), evt.getModifiers(), self.selector.getX() + evt.getX(), self.selector.getY() + evt.getY(), evt.getClickCount(), evt.isPopupTrigger(), evt.getButton());
        self.dispatchEvent(forward);
    }

    @Override
    public final void mouseExited(MouseEvent evt) {
        ZoomCanvas self = owner;
        // An exit is forwarded only when the shifted point lies outside the ZoomCanvas, so moving
        // from the selector onto the rest of the canvas is not reported as leaving.
        if (!self.contains(self.selector.getX() + evt.getX(), self.selector.getY() + evt.getY())) {
            MouseEvent forward = new MouseEvent(self, evt.getID(), evt.getWhen(), evt.getModifiers(), self.selector.getX() + evt.getX(), self.selector.getY() + evt.getY(), evt.getClickCount(), evt.isPopupTrigger(), evt.getButton());
            self.dispatchEvent(forward);
        }
    }

    @Override
    public final void mousePressed(MouseEvent evt) {
        ZoomCanvas self = owner;
        // Stores the selector position and press point that DragMoveListener measures from and
        // that mouseReleased uses to build the replayed press.
        self.locked = true;
        self.pressX = self.selector.getX();
        self.pressY = self.selector.getY();
        self.lastX = evt.getX();
        self.lastY = evt.getY();
        MouseEvent forward = new MouseEvent(self, evt.getID(), evt.getWhen(), evt.getModifiers(), self.selector.getX() + evt.getX(), self.selector.getY() + evt.getY(), evt.getClickCount(), evt.isPopupTrigger(), evt.getButton());
        self.dispatchEvent(forward);
    }

    @Override
    public final void mouseReleased(MouseEvent evt) {
        ZoomCanvas self = owner;
        // The move is replayed only if a press armed the cycle and at least one drag moved the
        // selector.
        if (self.locked && self.resizing) {
            MapCanvas mapCanvas = self.app.getCanvas();
            Insets insets = new Insets(0,0,0,0);
            // Border insets are subtracted so only the inner area is scaled; for example, a
            // 200-wide overlay with 2 px insets on each side gives 196, and a canvasWidth of 980
            // gives scaleX 5.0.
            if (self.getBorder() != null) insets = self.getBorder().getBorderInsets(self);
            int selectorWidth = self.getWidth() - insets.left - insets.right;
            int selectorHeight = self.getHeight() - insets.top - insets.bottom;
            float scaleX = (float) self.canvasWidth/selectorWidth;
            float scaleY = (float) self.canvasHeight/selectorHeight;
            // The replayed press is lastX shifted by how far the selector moved since the press
            // (getX() - pressX), then scaled; the drag and the release both land on lastX/lastY
            // scaled.
            MouseEvent pressEvt = new MouseEvent(mapCanvas, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), evt.getModifiers(), (int) ((self.selector.getX() + self.lastX - self.pressX)*scaleX), (int) ((self.selector.getY() + self.lastY - self.pressY)*scaleY), evt.getClickCount(), evt.isPopupTrigger(), evt.getButton());
            mapCanvas.dispatchEvent(pressEvt);
            MouseEvent dragEvt = new MouseEvent(mapCanvas, MouseEvent.MOUSE_DRAGGED, System.currentTimeMillis(), evt.getModifiers(), (int) (self.lastX*scaleX), (int) (self.lastY*scaleY), evt.getClickCount(), evt.isPopupTrigger(), evt.getButton());
            mapCanvas.dispatchEvent(dragEvt);
            MouseEvent relEvt = new MouseEvent(mapCanvas, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), evt.getModifiers(), (int) (self.lastX*scaleX), (int) (self.lastY*scaleY), evt.getClickCount(), evt.isPopupTrigger(), evt.getButton());
            mapCanvas.dispatchEvent(relEvt);
        }
        if (!self.contains(self.selector.getX() + evt.getX(), self.selector.getY() + evt.getY())) {
            // Alpha 77 dims the overlay when the release happens outside it;
            // HoverHighlightListener restores alpha 255 on hover.
            Border lowBorder = new LineBorder(new Color(0, 0, 0, 77), 2);
            self.setBorder(lowBorder);
            Color bgColor = self.getBackground();
            self.setBackground(new Color(bgColor.getRed(), bgColor.getGreen(), bgColor.getBlue(), 77));
            if (self.getParent() != null) self.getParent().repaint();
        }
        // The cycle is disarmed on every release, replayed or not, so the next drag needs a new
        // press.
        self.locked = false;
        self.resizing = false;
        MouseEvent forward = new MouseEvent(self, evt.getID(), evt.getWhen(), evt.getModifiers(), self.selector.getX() + evt.getX(), self.selector.getY() + evt.getY(), evt.getClickCount(), evt.isPopupTrigger(), evt.getButton());
        self.dispatchEvent(forward);
    }
}
