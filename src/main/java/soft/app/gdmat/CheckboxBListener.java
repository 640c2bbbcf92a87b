package soft.app.gdmat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Item listener for put line checkbox in BoxPreferencesDialog.
 * Postconditions: Put line set based on checkbox state.
 */
final class CheckboxBListener implements ItemListener {
    private BoxPreferencesDialog owner;

    CheckboxBListener(BoxPreferencesDialog parent) {
        this.owner = parent;
    }

    @Override
    public final void itemStateChanged(ItemEvent evt) {
        owner.putLine = (evt.getStateChange() == ItemEvent.SELECTED);
    }
}
