package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Searches forwards for the next match (Find Next button).
 * 
 */
final class FindNextButtonListener implements ActionListener
{

	/** Owner dialog. */
	private FindReplaceDialog owner;

	FindNextButtonListener(final FindReplaceDialog dlg)
	{
		owner = dlg;
	}

	public final void actionPerformed(final ActionEvent e)
	{
		owner.findNext();
	}
}
