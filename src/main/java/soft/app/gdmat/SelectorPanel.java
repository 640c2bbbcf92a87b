/*
 * Panel class used as a ZoomCanvas's selector; its paint works on a copy of the Graphics, applies
 * the zoom canvas rendering hints, then disposes the copy.
 */
package soft.app.gdmat;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

final class SelectorPanel extends JPanel {

    @Override
    public final void paintComponent(Graphics graphics) {
        Color oldColor = graphics.getColor();
        Graphics2D g2 = (Graphics2D) graphics.create();

        ZoomCanvas.applyRenderingHints(g2);

        final int w = getWidth();
        final int h = getHeight();

        g2.setColor(Color.RED);

        g2.setColor(oldColor);
        g2.dispose();
    }
}
