/*
 * Paints the button face as a color swatch, taking the color from whichever dialog built it. Each
 * constructor sets only one of the two dialog fields, and paintComponent checks the font dialog
 * first, so a button made for FontDialog shows its background color, or white when that is unset.
 * super.paintComponent is not called, so only the swatch and its border are drawn.
 */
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
	
	/**
	 * Set only by the ImportImageDialog constructor and read only when fontDialog is null.
	 */
	private ImportImageDialog dialog;
	
	// FontDialog uses it for the highlight color
	private FontDialog fontDialog;
	
	BackgroundColorButton(ImportImageDialog dialog) {
		super();
		this.dialog = dialog;
	}
	
	BackgroundColorButton(FontDialog dialog) {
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
		if (this.fontDialog != null) {
			// no highlight is shown white, as HighlightColorListener offers it
			g2.setColor(this.fontDialog.backgroundColor != null ? this.fontDialog.backgroundColor : Color.WHITE);
		} else {
			g2.setColor(this.dialog.backgroundColor);
		}
		// The fill covers pixels 2 to 27 across and 2 to 17 down; the 25 by 15 outline lands on
		// the same edges, since a drawn outline reaches one pixel past its size.
		g2.fillRect(2, 2, 26, 16);
		g2.setColor(Color.BLACK);
		g2.drawRect(2, 2, 25, 15);
	}
	
}
