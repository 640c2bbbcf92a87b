/*
 * Swing action that closes whichever of three dialogs it was built with. Each constructor stores
 * one dialog plus the button label, and actionPerformed calls that dialog's close method.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CloseAction extends AbstractAction
{
	private FontDialog dialog;
	private PreferencesDialog prefsDialog;
	private TextBoxFormatDialog textBoxDialog;

	CloseAction(final FontDialog dialog, final String text)
	{
		super(text);
		this.dialog = dialog;
	}

	CloseAction(final PreferencesDialog dialog, final String text)
	{
		super(text);
		this.prefsDialog = dialog;
	}

	CloseAction(final TextBoxFormatDialog dialog, final String text)
	{
		super(text);
		this.textBoxDialog = dialog;
	}

    public final void actionPerformed(final ActionEvent e) {
        // Each constructor sets only one dialog field, so these null checks pick the target. The
        // font dialog is the fallback and gets 101 where the others get -1.
        if (prefsDialog != null) {
            prefsDialog.confirmAndClose(-1);
            return;
        }
        if (textBoxDialog != null) {
            textBoxDialog.closeWithResult(-1);
            return;
        }
        dialog.close(101);
    }
}
