package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener for PreferencesDialog that calls confirmAndClose with code -1.
 */
final class ZoomOutAction implements ActionListener {
    private PreferencesDialog owner;

    ZoomOutAction(PreferencesDialog parent) {
        this.owner = parent;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.confirmAndClose(-1);
    }
}
