package soft.app.gdmat;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Listener for PreferencesDialog to handle window closing.
 * Postconditions: Dialog closed the same way as Cancel (-1).
 */
final class PreferencesWindowListener extends WindowAdapter {
    private PreferencesDialog owner;

    PreferencesWindowListener(PreferencesDialog parent) {
        super();
        this.owner = parent;
    }

    @Override
    public final void windowClosing(WindowEvent evt) {
        owner.confirmAndClose(-1);
    }
}
