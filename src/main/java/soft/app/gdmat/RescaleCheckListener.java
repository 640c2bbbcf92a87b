package soft.app.gdmat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JOptionPane;

/**
 * Item listener for the rescale check box of PreferencesDialog.
 * Warns when rescaling is turned off and enables the limit spinner only while it is on.
 */
final class RescaleCheckListener implements ItemListener {

    private PreferencesDialog owner;

    RescaleCheckListener(PreferencesDialog dialog) {
        owner = dialog;
    }

    public final void itemStateChanged(ItemEvent itemEvent) {
        PreferencesDialog d = owner;
        if (itemEvent.getStateChange() == ItemEvent.DESELECTED) {
            JOptionPane.showMessageDialog(d,
                    "Full size photo images can be very large and affect performance.",
                    GdMatApp.getWindowTitle(), JOptionPane.WARNING_MESSAGE);
        }
        d.limitSpinner.setEnabled(itemEvent.getStateChange() == ItemEvent.SELECTED);
    }
}
