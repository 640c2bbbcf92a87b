/*
 * Mirrors the item's selection state into the canvas dialog's openLastTemplate flag.
 */
package soft.app.gdmat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class LastUsedTemplateListener implements ItemListener {
    
	LastUsedTemplateListener(CanvasPreferencesDialog parent) {
	    owner = parent;
	}

	public final void itemStateChanged(final ItemEvent e) {
		// The flag is true only for SELECTED, so a DESELECTED event sets it back to false.
		owner.openLastTemplate = e.getStateChange() == ItemEvent.SELECTED;
	}

	private CanvasPreferencesDialog owner;

}
