/*
 * On each paint, fills the whole panel with a horizontal gradient from white at the left edge to
 * light blue at the right. The gradient is rebuilt from the current width, so it always spans the
 * panel after a resize.
 */
package soft.app.gdmat;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LinearGradientPaint;
import java.awt.RenderingHints;
import java.awt.geom.Point2D;

import javax.swing.JPanel;

/**
 * <p>画面の背景パネル</p>
 */
final class BackgroundGradientPanel extends JPanel {
	
	public final void paintComponent(Graphics g) {
		// Saved so it can be put back at the end, because setting the gradient paint changes what
		// later drawing with this Graphics would use.
		Color color = g.getColor();
		Graphics2D g2 = (Graphics2D) g;
		// Anti-aliasing ( components and texts )
		g2.setRenderingHint(
			RenderingHints.KEY_ANTIALIASING,
			RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setRenderingHint(
			RenderingHints.KEY_TEXT_ANTIALIASING,
			RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		// グラデーションの生成
		LinearGradientPaint gp = new LinearGradientPaint(
			new Point2D.Float(0, 0),
			new Point2D.Float(getWidth(), 0),
			new float[] {0f, 1f},
			new Color[] {Color.WHITE, new Color(0xb0, 0xc4, 0xf0)});
		g2.setPaint(gp);
		g2.fillRect(0, 0, getWidth(), getHeight());
		g2.setColor(color);
	}
	
}
