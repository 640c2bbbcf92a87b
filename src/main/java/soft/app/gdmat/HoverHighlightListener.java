package soft.app.gdmat;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.border.Border;
import javax.swing.border.LineBorder;

/**
 * Mouse motion adapter for ZoomCanvas to highlight border on mouse hover.
 * Postconditions: Border and background made opaque unless the map canvas is dragging
 * or the focused box is active.
 */
final class HoverHighlightListener extends java.awt.event.MouseMotionAdapter {
    private ZoomCanvas owner;

    HoverHighlightListener(ZoomCanvas parent) {
        super();
        owner = parent;
    }

    @Override
    public final void mouseMoved(MouseEvent e) {
        ZoomCanvas overlay = owner;
        MapCanvas mapCanvas = overlay.app.getCanvas();
        if (mapCanvas.isDragging() || (MapCanvas.focusedBox != null && MapCanvas.focusedBox.isPressed())) return;
        Border hoverBorder = new LineBorder(new Color(0, 0, 0, 255), 2);
        overlay.setBorder(hoverBorder);
        Color bgColor = overlay.getBackground();
        overlay.setBackground(new Color(bgColor.getRed(), bgColor.getGreen(), bgColor.getBlue(), 255));
        if (overlay.getParent() != null) overlay.getParent().repaint();
    }
}
