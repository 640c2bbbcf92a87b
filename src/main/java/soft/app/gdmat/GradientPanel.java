package soft.app.gdmat;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LinearGradientPaint;
import java.awt.RenderingHints;
import java.awt.geom.Point2D;

import javax.swing.JPanel;

final class GradientPanel extends JPanel {

	GradientPanel() {
		super();
	}

	@Override
	public final void paintComponent(final Graphics g) {
		// Cache the current graphics color
		final Color c = g.getColor();

		// Turn on antialiasing
		final Graphics2D g2;
		g2 = (Graphics2D)g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
				RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

		// Create the starting painting points
		final Point2D.Float start = new Point2D.Float(0,0);
		// Both points share y = 0, so the gradient runs horizontally: white at the left edge to
		// light blue at the right edge, constant down each column.
		final Point2D.Float end = new Point2D.Float(getWidth(), 0);

		// Define all gradient colors
		final Color[] colors = {Color.WHITE, new Color(176, 196, 240)};

		// Define percentage points to be used to distribute colors 
		// 0.0 = Start, 1.0 = End
		final float[] dist = {0.0f, 1.0f};

		// Paint the gradient
		final LinearGradientPaint painter = new LinearGradientPaint(start, end, dist, colors);
		// This paint stays on g2 until the color is reset below, which also replaces it.
		g2.setPaint(painter);
		g2.fillRect(0, 0, getWidth(), getHeight());

		// Reset the color
		g.setColor(c);
	}

}
