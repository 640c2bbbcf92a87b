package soft.app.gdmat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class BackgroundToggleListener implements ItemListener {
	
	private FontDialog owner;
	
	BackgroundToggleListener(FontDialog owner) {
		this.owner = owner;
	}
	
	public final void itemStateChanged(ItemEvent e) {
		owner.backgroundSelected = e.getStateChange() == ItemEvent.SELECTED;
		owner.updatePreview();
	}
	
}
