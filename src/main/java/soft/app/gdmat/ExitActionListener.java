/*
 * Closes the license agreement dialog with result 0 when its bound button fires, recording the
 * choice as not agreed.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExitActionListener implements ActionListener {
	
	private LicenseAgreementDialog owner;
	
	ExitActionListener(LicenseAgreementDialog owner) {
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e) {
		owner.closeWithResult(0);
	}
	
}
