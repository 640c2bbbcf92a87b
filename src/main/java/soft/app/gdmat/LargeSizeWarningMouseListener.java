/*
 * On every mouse click of the component it is attached to, shows a warning over the import dialog
 * that rescaling past 800 pixels may slow performance.
 */
package soft.app.gdmat;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;

final class LargeSizeWarningMouseListener extends MouseAdapter {
	
	private ImportImageDialog owner;
	
	LargeSizeWarningMouseListener(ImportImageDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public final void mouseClicked(MouseEvent e) {
		JOptionPane.showMessageDialog(owner,
				"Setting rescaling width/height over 800 pixels "
				+ "may cause performance to slow down.",
				GdMatApp.getWindowTitle(), JOptionPane.WARNING_MESSAGE);
	}
	
}
