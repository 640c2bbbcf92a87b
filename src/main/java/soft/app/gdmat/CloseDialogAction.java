package soft.app.gdmat;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action for BoxPreferencesDialog to close with result -1.
 * Postconditions: Dialog closed with dismissal code.
 */
final class CloseDialogAction extends AbstractAction {
    private BoxPreferencesDialog owner;

    CloseDialogAction(BoxPreferencesDialog parent, String name) {
        super(name);
        this.owner = parent;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.closeWithResult(-1);
    }
}
