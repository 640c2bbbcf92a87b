package soft.app.gdmat;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Change listener for width spinner in BoxPreferencesDialog.
 * Postconditions: Box width updated from spinner value.
 */
final class WidthSpinnerListener implements ChangeListener {
    private BoxPreferencesDialog owner;

    WidthSpinnerListener(BoxPreferencesDialog parent) {
        this.owner = parent;
    }

    @Override
    public final void stateChanged(ChangeEvent e) {
        BoxPreferencesDialog dialog = owner;
        dialog.boxWidth = (Integer) dialog.defaultWidthSpinner.getValue();
    }
}
