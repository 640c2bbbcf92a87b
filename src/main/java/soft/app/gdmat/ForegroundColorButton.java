/*
 * Paints the button as a color swatch. With a FontDialog it shows the font color, or black when
 * that is unset; otherwise it shows the ImageFormatDialog's boxBackground. Each constructor sets
 * only one of the two references, and the font dialog is checked first.
 */
package soft.app.gdmat;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JButton;

/**
 * <p>背景色の表示</p>
 */
final class ForegroundColorButton extends JButton {
	
	/** 親画面参照 */
	private ImageFormatDialog window;
	
	/** FontDialog reference: the button then shows the font color */
	private FontDialog fontDialog;
	
	ForegroundColorButton(ImageFormatDialog window) {
		super();
		this.window = window;
	}
	
	ForegroundColorButton(FontDialog dialog) {
		super();
		this.fontDialog = dialog;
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
		if (fontDialog != null) {
			g2.setColor(fontDialog.fontColor != null ? fontDialog.fontColor : Color.BLACK);
		} else {
			g2.setColor(window.boxBackground);
		}
		// The fill spans pixels 2 to 27 by 2 to 17, and the 25 by 15 outline lands on the same
		// edges.
		g2.fillRect(2, 2, 26, 16);
		g2.setColor(Color.BLACK);
		g2.drawRect(2, 2, 25, 15);
	}
	
}
