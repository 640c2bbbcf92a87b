/*
 * Fills the whole panel with a left-to-right gradient from white to light blue, rebuilt on each
 * repaint from the current width.
 */
package soft.app.gdmat;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LinearGradientPaint;
import java.awt.RenderingHints;
import java.awt.geom.Point2D;

import javax.swing.JPanel;

final class GradientPanel5 extends JPanel {

    @Override public final void paintComponent(final Graphics g) {
        // Saved here so that the caller's color can be put back once the gradient fill is done.
        final Color oldColor = g.getColor();

        final Graphics2D g2D = (Graphics2D)g;

        g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                             RenderingHints.VALUE_ANTIALIAS_ON);

        g2D.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                             RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

        final Point2D start = new Point2D.Float(0, 0);

        // Both points have y = 0, so the color changes only across the panel; at width 200, x =
        // 100 is halfway between the two colors.
        final Point2D end = new Point2D.Float(this.getWidth(), 0);

        final float[] dist = {0.0f, 1.0f};

        final Color[] colors = {Color.WHITE,
                                new Color(176, 196, 240)};

        LinearGradientPaint p;

        p = new LinearGradientPaint(start, end, dist, colors);

        g2D.setPaint(p);

        g2D.fillRect(0,
                     0,
                     this.getWidth(),
                     this.getHeight());

        g2D.setColor(oldColor);
    }

} // End class GradientPanel5
