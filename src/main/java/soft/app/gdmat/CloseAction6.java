package soft.app.gdmat;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Cancels the find/replace dialog (Escape key and Cancel button).
 * 
 */
final class CloseAction6 extends AbstractAction
{

	/** Owner dialog. */
	private FindReplaceDialog owner;

	CloseAction6(final FindReplaceDialog dlg, final String key)
	{
		super(key);
		owner = dlg;
	}

	public final void actionPerformed(final ActionEvent e)
	{
		owner.cancel();
	}
}
