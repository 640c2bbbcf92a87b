package soft.app.gdmat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Sets the case-sensitivity flag of the dialog when the check box state
 * changes.
 * 
 */
final class RecentCheckStateListener implements ItemListener
{

	/** Owner dialog. */
	private FindReplaceDialog owner;

	/**
	 * Initializes the listener, sets the owning class in a field.
	 * 
	 * @param dlg
	 *            The owning dialog.
	 */
	RecentCheckStateListener(final FindReplaceDialog dlg)
	{
		owner = dlg;
	}

	@Override
	public final void itemStateChanged(final ItemEvent e)
	{
		owner.caseSensitive1 = e.getStateChange() == ItemEvent.SELECTED;
	}
}
