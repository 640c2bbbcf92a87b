/*
 * Shows the alert icon on the box dialog when the limit spinner's size exceeds 800, and clears the
 * icon otherwise.
 */
package soft.app.gdmat;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class LimitChangeListener implements ChangeListener {

    LimitChangeListener(BoxPreferencesDialog parent) {
        
	    owner = parent;
	}
	
    public final void stateChanged(final ChangeEvent e) {
        
		 int size = (Integer)owner.limitSpinner.getValue();
		 // The test is strictly greater, so 801 shows the icon and 800 clears it.
		 owner.alertLabel.setIcon(size > 800 ? owner.alertIcon : null);
	}

	private BoxPreferencesDialog owner;
}
