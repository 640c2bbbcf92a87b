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

	/** Set for the check box of the Replace tab. */
	private boolean replaceTab;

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

	/**
	 * Initializes the listener for the check box of the Find or the Replace tab.
	 * 
	 * @param dlg
	 *            The owning dialog.
	 * @param replace
	 *            <code>true</code> for the Replace tab.
	 */
	RecentCheckStateListener(final FindReplaceDialog dlg, final boolean replace)
	{
		owner = dlg;
		replaceTab = replace;
	}

	@Override
	public final void itemStateChanged(final ItemEvent e)
	{
		if (replaceTab)
			owner.caseSensitive2 = e.getStateChange() == ItemEvent.SELECTED;
		else
			owner.caseSensitive1 = e.getStateChange() == ItemEvent.SELECTED;
	}
}
