/*
 * Closes the owning box preferences dialog with result code 1 when the bound action fires.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StartListener implements ActionListener {

    private BoxPreferencesDialog owner;

    StartListener(BoxPreferencesDialog dialog) {
        owner = dialog;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        // The dialog gets the same result code on every action, whatever the event holds.
        owner.closeWithResult(1);

    }
}
