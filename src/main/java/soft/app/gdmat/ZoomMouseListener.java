/*
 * Switches a ZoomCanvas's border and background between full alpha on enter and the alpha 77 set
 * at construction on exit, keeping the colour's red, green and blue, then repaints the parent.
 * Since paintComponent draws shapes with the background alpha, they change with it. Both switches
 * are skipped while MapCanvas.focusedBox is pressed. Entering is also skipped while the app's
 * canvas is dragging, and leaving while the zoom canvas is locked.
 */
package soft.app.gdmat;

import java.awt.Color;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.border.LineBorder;

final class ZoomMouseListener extends MouseAdapter {

    private ZoomCanvas canvas;

    ZoomMouseListener(ZoomCanvas canvas) {
        super();
        this.canvas = canvas;
    }

    @Override
    public final void mouseClicked(final MouseEvent mouseEvent) {
        final ZoomCanvas canvas = this.canvas;

        Insets borderInsets = new Insets(0, 0, 0, 0);
        if (canvas.getBorder() != null) {
            borderInsets = canvas.getBorder().getBorderInsets(canvas);
        }

        int x = mouseEvent.getX() - borderInsets.left;
        int y = mouseEvent.getY() - borderInsets.top;
        final int w = canvas.getWidth() - borderInsets.left - borderInsets.right;
        final int h = canvas.getHeight() - borderInsets.top - borderInsets.bottom;
        final float sx = (float) w / (float) canvas.canvasWidth;
        final float sy = (float) h / (float) canvas.canvasHeight;

        x /= sx;
        y /= sy;

        Point point = new Point(x, y);
    }

    @Override
    public final void mouseEntered(final MouseEvent mouseEvent) {
        final ZoomCanvas canvas = this.canvas;

        // The look is left as it is while the app's canvas is dragging or the focused box is
        // pressed.
        if (!canvas.app.getCanvas().isDragging()) {
            if (MapCanvas.focusedBox == null || !MapCanvas.focusedBox.isPressed()) {
                canvas.setBorder(new LineBorder(new Color(0, 0, 0, 255), 2));
                Color col = canvas.getBackground();
                canvas.setBackground(
                        new Color(col.getRed(), col.getGreen(), col.getBlue(), 0xFF));
                if (canvas.getParent() != null) {
                    canvas.getParent().repaint();
                }
            }
        }
    }

    @Override
    public final void mouseExited(MouseEvent mouseEvent) {
        ZoomCanvas canvas = this.canvas;

        // A locked canvas keeps its full-alpha look after the pointer leaves.
        if (!canvas.locked) {
            if (MapCanvas.focusedBox == null || !MapCanvas.focusedBox.isPressed()) {
                canvas.setBorder(new LineBorder(new Color(0, 0, 0, 77), 2));
                Color col = canvas.getBackground();
                canvas.setBackground(
                        new Color(col.getRed(), col.getGreen(), col.getBlue(), 77));
                if (canvas.getParent() != null) {
                    canvas.getParent().repaint();
                }
            }
        }
    }
}
