package soft.app.gdmat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ItalicToggleListener implements ItemListener {
	
	private FontDialog owner;
	
	ItalicToggleListener(FontDialog owner) {
		this.owner = owner;
	}
	
	public final void itemStateChanged(ItemEvent e) {
		owner.italicSelected = e.getStateChange() == ItemEvent.SELECTED;
		owner.updatePreview();
	}
	
}
