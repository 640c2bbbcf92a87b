/*
 * Lets the user pick the story background color in the canvas dialog's shared color chooser, with
 * the chooser preset to the current color.
 */
package soft.app.gdmat;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ColorButtonListener implements ActionListener {

    ColorButtonListener(CanvasPreferencesDialog parent) {
        
	    owner = parent;
	}
	
	public final void actionPerformed(final ActionEvent e) {
	    
		owner.colorChooser.setTitle("Select Story Background Color");
        owner.colorChooser.setColor(owner.storyBackColor);
		// A null result leaves storyBackColor unchanged.
		Color newColor = owner.colorChooser.showDialog();
		if (newColor != null) {
		    owner.storyBackColor = newColor;
		}
	}
	
	private CanvasPreferencesDialog owner;

}
