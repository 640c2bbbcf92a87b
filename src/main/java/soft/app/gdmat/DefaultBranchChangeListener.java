package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Reacts on the default branch settings change -> forwards to dialog's method.
 * 
 */
final class DefaultBranchChangeListener implements ActionListener
{

	/**
	 * Owning class reference.
	 */
	private DescriptionDialog owner;

	/**
	 * Initializes with given reference, sets owner.
	 * 
	 * @param given
	 *            Given owning class.
	 */
	DefaultBranchChangeListener(final DescriptionDialog given)
	{
		owner = given;
	}

	@Override
	public final void actionPerformed(final ActionEvent e)
	{
		owner.defaultBranchChange();
	}
}
