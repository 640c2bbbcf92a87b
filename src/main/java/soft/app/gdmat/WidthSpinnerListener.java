package soft.app.gdmat;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Change listener for width spinner in BoxPreferencesDialog.
 * Postconditions: Box width updated from spinner value.
 */
final class WidthSpinnerListener implements ChangeListener {
    private BoxPreferencesDialog owner;
    // PreferencesDialog uses it for the application width
    private PreferencesDialog prefsOwner;

    WidthSpinnerListener(BoxPreferencesDialog parent) {
        this.owner = parent;
    }

    WidthSpinnerListener(PreferencesDialog parent) {
        this.prefsOwner = parent;
    }

    @Override
    public final void stateChanged(ChangeEvent e) {
        if (prefsOwner != null) {
            prefsOwner.appWidth = (Integer) prefsOwner.widthSpinner.getValue();
            return;
        }
        BoxPreferencesDialog dialog = owner;
        dialog.boxWidth = (Integer) dialog.defaultWidthSpinner.getValue();
    }
}
