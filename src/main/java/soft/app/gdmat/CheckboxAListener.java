package soft.app.gdmat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Item listener for auto-select checkbox in BoxPreferencesDialog.
 * Postconditions: Auto-select set based on checkbox state.
 */
final class CheckboxAListener implements ItemListener {
    private BoxPreferencesDialog owner;

    CheckboxAListener(BoxPreferencesDialog parent) {
        this.owner = parent;
    }

    @Override
    public final void itemStateChanged(ItemEvent evt) {
        owner.autoSelect = (evt.getStateChange() == ItemEvent.SELECTED);
    }
}
