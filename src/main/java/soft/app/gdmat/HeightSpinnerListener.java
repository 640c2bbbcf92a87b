package soft.app.gdmat;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Change listener for height spinner in BoxPreferencesDialog.
 * Postconditions: Box height updated from spinner value.
 */
final class HeightSpinnerListener implements ChangeListener {
    private BoxPreferencesDialog owner;

    HeightSpinnerListener(BoxPreferencesDialog parent) {
        this.owner = parent;
    }

    @Override
    public final void stateChanged(ChangeEvent e) {
        BoxPreferencesDialog dialog = owner;
        dialog.boxHeight = (Integer) dialog.defaultHeightSpinner.getValue();
    }
}
