package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Searches backwards for the previous match (Find Previous button).
 * 
 */
final class FindPreviousButtonListener implements ActionListener
{

	/** Owner dialog. */
	private FindReplaceDialog owner;

	FindPreviousButtonListener(final FindReplaceDialog dlg)
	{
		owner = dlg;
	}

	public final void actionPerformed(final ActionEvent e)
	{
		owner.findNext(true);
	}
}
