/*
 * Fills the whole panel with a horizontal gradient from white at the left edge to a pale blue at
 * the right, with shape and text antialiasing turned on first.
 */
package soft.app.gdmat;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LinearGradientPaint;

import javax.swing.JPanel;

final class ParagraphGradientPanel extends JPanel
{

    public ParagraphGradientPanel()
    {
    }

    @Override
    public final void paintComponent(Graphics g)
    {
        Color prev = g.getColor();
        Graphics2D g2d = (Graphics2D)g;
        g2d.setRenderingHint(java.awt.RenderingHints.KEY_ANTIALIASING,
                java.awt.RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.setRenderingHint(java.awt.RenderingHints.KEY_TEXT_ANTIALIASING,
                java.awt.RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        java.awt.geom.Point2D start = new java.awt.geom.Point2D.Float(0,0);
        // The end point keeps y at 0 like the start, so the color changes only across the width
        // and every row looks the same.
        java.awt.geom.Point2D end   = new java.awt.geom.Point2D.Float(getWidth(),0);
        Color[] colors = { Color.WHITE , new Color(176,196,240) };
        // Fractions 0 and 1 pin white to the start point and the blue to the end point.
        float grades[] = { 0.0f, 1.0f };
        LinearGradientPaint paint = new LinearGradientPaint(start, end,
                grades, colors);
        g2d.setPaint(paint);
        g2d.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(prev);
    }
}
