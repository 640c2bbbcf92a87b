/*
 * Lets the user pick a highlight color for the font dialog through its shared color chooser, then
 * stores it, repaints the color button and refreshes the preview.
 */
package soft.app.gdmat;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HighlightColorListener implements ActionListener {

	private FontDialog owner;
	
	HighlightColorListener(FontDialog owner) {
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e) {
		owner.colorChooser.setTitle("Select Highlight Color");
		// With no highlight set yet, the chooser opens on white instead.
		final Color initial = owner.backgroundColor != null ? 
				owner.backgroundColor :
				Color.WHITE;
		owner.colorChooser.setColor(initial);
		final Color c = owner.colorChooser.showDialog();
		// A null result leaves everything unchanged.
		if (c != null) {
			owner.backgroundColor = c;
			owner.backgroundColorButton.repaint();
			// Runs only after the new color is stored on the owner.
			owner.updatePreview();
		}
	}
	
}
