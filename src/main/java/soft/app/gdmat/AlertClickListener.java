/*
 * Mouse listener that shows a modal warning over the box preferences dialog on any click, saying
 * that rescale sizes above 800 pixels may slow performance.
 */
package soft.app.gdmat;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;

final class AlertClickListener extends MouseAdapter {
    
	AlertClickListener(BoxPreferencesDialog parent) {
	    
		owner = parent;
	}
	
	@Override
	public final void mouseClicked(final MouseEvent e) {
	    
	    JOptionPane.showMessageDialog(owner, 
	        "Setting rescaling width/height over 800 pixels may cause " +
			"performance to slow down.", 
			GdMatApp.getWindowTitle(),
            JOptionPane.WARNING_MESSAGE);
	
	}

	/**
	 * The warning uses this dialog as its parent, so it is placed over the dialog and blocks it
	 * until dismissed.
	 */
	private BoxPreferencesDialog owner;

}
