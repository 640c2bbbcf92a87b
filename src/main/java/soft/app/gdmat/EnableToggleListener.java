/*
 * Enables the owner dialog's color button while the watched item is selected and disables it when
 * it is deselected.
 */
package soft.app.gdmat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class EnableToggleListener implements ItemListener {
	
	private ImportImageDialog owner;
	
	EnableToggleListener(ImportImageDialog owner) {
		this.owner = owner;
	}
	
	public final void itemStateChanged(ItemEvent e) {
		owner.colorButton.setEnabled(e.getStateChange() ==
				ItemEvent.SELECTED);
	}
	
}
