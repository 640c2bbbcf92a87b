package soft.app.gdmat;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CloseAction extends AbstractAction
{
	private FontDialog dialog;

	CloseAction(final FontDialog dialog, final String text)
	{
		super(text);
		this.dialog = dialog;
	}

    public final void actionPerformed(final ActionEvent e) {
        dialog.close(101);
    }
}
