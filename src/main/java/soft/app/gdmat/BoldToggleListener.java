package soft.app.gdmat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class BoldToggleListener implements ItemListener {
	
	private FontDialog owner;
	
	BoldToggleListener(FontDialog owner) {
		this.owner = owner;
	}
	
	public final void itemStateChanged(ItemEvent e) {
		owner.boldSelected = e.getStateChange() == ItemEvent.SELECTED;
		owner.updatePreview();
	}
	
}
