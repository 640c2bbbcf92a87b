package soft.app.gdmat;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JButton;

/**
 * <p>背景色ボタン</p>
 */
final class BackgroundColorButton extends JButton {
	
	private ImportImageDialog dialog;
	
	BackgroundColorButton(ImportImageDialog dialog) {
		super();
		this.dialog = dialog;
	}
	
	public final void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		// Anti-aliasing ( components and texts )
		g2.setRenderingHint(
				RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setRenderingHint(
				RenderingHints.KEY_TEXT_ANTIALIASING,
				RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g2.setColor(this.dialog.backgroundColor);
		g2.fillRect(2, 2, 26, 16);
		g2.setColor(Color.BLACK);
		g2.drawRect(2, 2, 25, 15);
	}
	
}
