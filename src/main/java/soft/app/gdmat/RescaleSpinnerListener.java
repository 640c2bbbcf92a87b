/*
 * Watches the image import dialog's width spinner, showing an alert icon while the width is above
 * 800 pixels and a performance warning popup the first time it goes over.
 */
package soft.app.gdmat;

import javax.swing.JOptionPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class RescaleSpinnerListener implements ChangeListener {
	
	private ImportImageDialog owner;
	
	RescaleSpinnerListener(ImportImageDialog owner) {
		this.owner = owner;
	}
	
	public final void stateChanged(ChangeEvent e) {
		final int w = (Integer)owner.widthSpinner.getValue();
		owner.alertLabel.setIcon(
				(w > 800) ? owner.alertIcon : null);
		// The popup appears only while the owner's sizeWarningShown flag is false, and this sets
		// it, so later crossings just toggle the icon.
		if (w > 800 && !owner.sizeWarningShown) {
			JOptionPane.showMessageDialog(owner,
					"Setting rescaling width/height over 800 pixels "
					+ "may cause performance to slow down.",
					GdMatApp.getWindowTitle(), JOptionPane.WARNING_MESSAGE);
			owner.sizeWarningShown = true;
		}
	}
	
}
