package soft.app.gdmat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Item listener for last template checkbox in BoxPreferencesDialog.
 * Postconditions: Last template set based on checkbox state.
 */
final class CheckboxCListener implements ItemListener {
    private BoxPreferencesDialog owner;

    CheckboxCListener(BoxPreferencesDialog parent) {
        this.owner = parent;
    }

    @Override
    public final void itemStateChanged(ItemEvent evt) {
        owner.lastTemplate = (evt.getStateChange() == ItemEvent.SELECTED);
    }
}
