/*
 * Swing action that cancels either a font dialog or a color chooser dialog, depending on which
 * constructor built it.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CancelAction extends AbstractAction {

    private ColorChooserDialog dialog;
    private FontDialog fontDialog;

    CancelAction(ColorChooserDialog dialog) {
        this.dialog = dialog;
    }

    CancelAction(FontDialog dialog) {
        this.fontDialog = dialog;
    }

    public final void actionPerformed(ActionEvent e) {
        // A font dialog takes precedence and is closed with code 101; otherwise the color dialog
        // is dismissed.
        if (fontDialog != null) {
            fontDialog.close(101);
            return;
        }
        dialog.dismiss();
    }
}
