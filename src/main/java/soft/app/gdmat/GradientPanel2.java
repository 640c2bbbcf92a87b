/*
 * Paints the same background as BackgroundGradientPanel. On each paint it fills the panel with a
 * left-to-right gradient from white to light blue, with the end point following the current width,
 * and then puts the saved color back.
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
 * <p>グラデーション描画パネル</p>
 */
final class GradientPanel2 extends JPanel {

	/**
	 * オーバーライドメソッド
	 * JPanel#paintComponent
	 */
	public final void paintComponent(Graphics g) {
		Color color = g.getColor();	// 一時的に現在の色情報を保持するため
		Graphics2D g2 = (Graphics2D) g;
		// Anti-aliasing ( components and texts )
		g2.setRenderingHint(
			RenderingHints.KEY_ANTIALIASING,
			RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setRenderingHint(
			RenderingHints.KEY_TEXT_ANTIALIASING,
			RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		// グラージェーションオブジェクトの生成
		LinearGradientPaint gp = new LinearGradientPaint(
			new Point2D.Float(0, 0),
			new Point2D.Float(getWidth(), 0),
			new float[] {0f, 1f},
			new Color[] {Color.WHITE, new Color(0xb0, 0xc4, 0xf0)});
		// 背景描画
		g2.setPaint(gp);
		// The gradient's start and end points share y = 0, so the color changes only across the
		// panel and each column is a single color.
		g2.fillRect(0, 0, getWidth(), getHeight());
		g2.setColor(color);
	}

}
