/*
 * Fills the whole panel with a horizontal gradient from white at the left edge to a light blue at
 * the right edge, then restores the graphics color it found.
 */
package soft.app.gdmat;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LinearGradientPaint;
import java.awt.RenderingHints;
import java.awt.geom.Point2D;

import javax.swing.JPanel;

final class GradientPanel4 extends JPanel
{

    public final void paintComponent( Graphics g )
    {
        Color oldColor = g.getColor();
        Graphics2D g2 = (Graphics2D)g;
        g2.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );
        g2.setRenderingHint( RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON );

        // The gradient runs along x only, from 0 to the current width, so every row matches; at x
        // = width/2 the color is about (216, 226, 248), halfway between (255, 255, 255) and (176,
        // 196, 240).
        LinearGradientPaint gradient = new LinearGradientPaint( new Point2D.Float(0,0), new Point2D.Float(getWidth(),0), new float[]{0.0f,1.0f}, new Color[]{Color.WHITE,new Color(176,196,240)});
        g2.setPaint( gradient );

        g2.fillRect( 0, 0, getWidth(), getHeight() );
        g2.setColor(oldColor);
    }


}
