/*
 * Mirrors the strikethrough check box into the font dialog's flag first, so that the preview
 * refresh that follows reads the new value.
 */
package soft.app.gdmat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class StrikethroughCheckListener implements ItemListener {
	
	private FontDialog owner;
	
	StrikethroughCheckListener(FontDialog owner) {
		this.owner = owner;
	}
	
	public final void itemStateChanged(ItemEvent e) {
		owner.strikethroughSelected = e.getStateChange() == ItemEvent.SELECTED;
		owner.updatePreview();
	}
	
}
