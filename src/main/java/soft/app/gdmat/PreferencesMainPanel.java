/*
 * Paints the preferences panel's whole area with a horizontal gradient from white to light blue,
 * with shape and text antialiasing on, and then puts the earlier colour back.
 */
package soft.app.gdmat;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LinearGradientPaint;
import java.awt.RenderingHints;
import java.awt.geom.Point2D;

import javax.swing.JPanel;

final class PreferencesMainPanel extends JPanel {

    @Override
    public final void paintComponent(Graphics g) {

        Color oldColor = g.getColor();
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                            RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                            RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        Point2D.Float start = new Point2D.Float(0, 0);
        // The end point's y is 0, like the start's, so the colour changes only across the width;
        // at half the width it is midway between white and blue.
        Point2D.Float end = new Point2D.Float(this.getWidth(), 0 );
        // horizontal gradient from white to light blue
        Color[] colors = {Color.WHITE, new Color(176, 196, 240)};
        // Fractions 0 and 1 pin white to the start point and light blue to the end point.
        float[] cycleFractions = new float[]{0f, 1f};
        // Create the gradient paint
        LinearGradientPaint paint = new LinearGradientPaint(start, end,
                                                            cycleFractions,
                                                            colors);
        g2.setPaint(paint);
        g2.fillRect(0, 0, this.getWidth(), this.getHeight());
        g2.setColor(oldColor);
    }


}
