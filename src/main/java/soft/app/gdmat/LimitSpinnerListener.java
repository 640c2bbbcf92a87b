package soft.app.gdmat;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Change listener for PreferencesDialog to warn on large scale limits.
 * Postconditions: Alert icon shown if limit > 800, removed otherwise.
 */
final class LimitSpinnerListener implements ChangeListener {
    private PreferencesDialog owner;

    LimitSpinnerListener(PreferencesDialog parent) {
        this.owner = parent;
    }

    @Override
    public final void stateChanged(ChangeEvent e) {
        PreferencesDialog dialog = owner;
        int value = (Integer) dialog.limitSpinner.getValue();
        dialog.alertLabel.setIcon((value > 800) ? dialog.alertIcon : null);
    }
}
