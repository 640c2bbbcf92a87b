/*
 * Fills the whole panel with a left-to-right gradient from white to pale blue on each repaint,
 * then restores the Graphics color it found.
 */
package soft.app.gdmat;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LinearGradientPaint;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.geom.Point2D;

import javax.swing.JPanel;

/**
 * Panel painted with a horizontal white-to-blue gradient.
 * Postconditions: Component filled with the gradient; original color restored.
 */
final class GradientPanel7 extends JPanel {
    @Override
    public final void paintComponent(Graphics g) {
        // Saved so the last line can restore it after setPaint replaces the paint.
        Color c = g.getColor();
        Graphics2D g2 = (Graphics2D)g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        java.awt.geom.Point2D.Float gStart = new java.awt.geom.Point2D.Float(0.0f, 0.0f);
        // The end point follows the current width, so the gradient spans any panel size.
        java.awt.geom.Point2D.Float gEnd = new java.awt.geom.Point2D.Float((float)this.getWidth(), 0.0f);
        Color[] colors = new Color[] {Color.WHITE, new Color(176, 196, 240)};
        // Stops 0 and 1 put white at the left edge and the blue at the right edge.
        float[] stops = new float[] {0.0f, 1.0f};
        Paint grad = new LinearGradientPaint(gStart, gEnd, stops, colors);
        g2.setPaint(grad);
        g2.fillRect (0, 0, this.getWidth(), this.getHeight());
        g.setColor(c);
    }
}
