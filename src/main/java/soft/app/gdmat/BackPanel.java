/*
 * Paints the panel's whole area with a horizontal gradient, from white at the left edge to light
 * blue at the right edge, with antialiasing on.
 */
package soft.app.gdmat;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LinearGradientPaint;
import java.awt.RenderingHints;
import java.awt.geom.Point2D;

import javax.swing.JPanel;

final class BackPanel extends JPanel{
	public final void paintComponent(Graphics g){
		Color oldColor=g.getColor();
		int h=0;
		// Paint a gradient from left to right
		Graphics2D g2d = (Graphics2D)g;
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        
		// Both points have a y of 0, so the colour changes only along x; with a width of 200 the
		// colour is halfway between the two at x = 100.
		Point2D.Float p1=new Point2D.Float(0f,0f), p2=new Point2D.Float(getWidth(),h);
		Color[] colors = { Color.WHITE, new Color(176,196,240)};
		float[] distances = { 0.0f, 1.0f };
		LinearGradientPaint lgp = new LinearGradientPaint(p1,p2,distances,colors);
		g2d.setPaint(lgp);
		g2d.fillRect(0,0,getWidth(),getHeight());  
		g.setColor(oldColor);
    }
}
