/*
 * Handles the rescale toggle in the box preferences dialog: it warns about full size images when
 * the toggle is cleared, and enables the limit spinner only while the toggle is selected.
 */
package soft.app.gdmat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JOptionPane;

final class RescaleListener2 implements ItemListener {
	
	RescaleListener2(BoxPreferencesDialog parent) {
		owner = parent;
	}

	public final void itemStateChanged(ItemEvent e) {

        // The warning is modal, so the spinner is disabled only after the user dismisses it.
        if (e.getStateChange() == ItemEvent.DESELECTED){
            JOptionPane.showMessageDialog(owner, 
				"Full size photo images can be very large and affect performance."  , 
				 GdMatApp.getWindowTitle(),
            JOptionPane.WARNING_MESSAGE);
		}
        owner.limitSpinner.setEnabled(e.getStateChange() == ItemEvent.SELECTED);
	}

	private BoxPreferencesDialog owner;

}
