package soft.app.gdmat;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Listener for BoxPreferencesDialog to handle window closing.
 * Postconditions: Dialog closed with -1 state.
 */
final class CloseWindowListener extends java.awt.event.WindowAdapter {
    private BoxPreferencesDialog owner;

    CloseWindowListener(BoxPreferencesDialog parent) {
        super();
        this.owner = parent;
    }

    @Override
    public final void windowClosing(java.awt.event.WindowEvent evt) {
        owner.closeWithResult(-1);
    }
}
