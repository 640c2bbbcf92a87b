package soft.app.gdmat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ColorToggleListener implements ItemListener {
	
	private FontDialog owner;
	
	ColorToggleListener(FontDialog owner) {
		this.owner = owner;
	}
	
	public final void itemStateChanged(ItemEvent e) {
		owner.colorSelected = e.getStateChange() == ItemEvent.SELECTED;
		owner.updatePreview();
	}
	
}
