/*
 * Turns a title-bar close of the license dialog into closeWithResult(0), the same result the exit
 * button records.
 */
package soft.app.gdmat;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class LicenseWindowCloseAdapter extends WindowAdapter {
	
	private LicenseAgreementDialog owner;
	
	LicenseWindowCloseAdapter(LicenseAgreementDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public final void windowClosing(WindowEvent e) {
		owner.closeWithResult(0);
	}
	
}
