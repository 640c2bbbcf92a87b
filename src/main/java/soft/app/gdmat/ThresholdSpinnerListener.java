package soft.app.gdmat;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Change listener for the border width spinner in BoxPreferencesDialog.
 * Postconditions: Border width updated from spinner value.
 */
final class ThresholdSpinnerListener implements ChangeListener {
    private BoxPreferencesDialog owner;

    ThresholdSpinnerListener(BoxPreferencesDialog parent) {
        this.owner = parent;
    }

    @Override
    public final void stateChanged(ChangeEvent e) {
        BoxPreferencesDialog dialog = owner;
        dialog.borderWidth = (Integer) dialog.borderWidthSpinner.getValue();
    }
}
