package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Reacts on the text area settings change -> forwards to dialog's method.
 * 
 */
final class TextAreaChangeListener implements ActionListener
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
	TextAreaChangeListener(final DescriptionDialog given)
	{
		owner = given;
	}

	@Override
	public final void actionPerformed(final ActionEvent e)
	{
		owner.textAreaChange();
	}
}
