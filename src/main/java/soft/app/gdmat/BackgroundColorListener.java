/*
 * Lets the user pick a background color for the image import dialog through the owner's shared
 * color chooser, then stores the choice on the owner and repaints its color button.
 */
package soft.app.gdmat;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BackgroundColorListener implements ActionListener {
	
	private ImportImageDialog owner;

	BackgroundColorListener(ImportImageDialog owner) {
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e) {
		owner.colorChooser.setTitle("Select Background Color");
		// Preselects the current background color so the chooser opens on it.
		owner.colorChooser.setColor(owner.backgroundColor);
		final Color c = owner.colorChooser.showDialog();
		// A null result leaves the previous color and button untouched.
		if (c != null) {
			owner.backgroundColor = c;
			owner.colorButton.repaint();
		}
	}
	
}
