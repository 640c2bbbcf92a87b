package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Inserts an editor box taken from another window into the main frame.
 * 
 */
final class AddFromOtherListener implements ActionListener
{
	/** Container reference. */
	private MainFrame window;

	/**
	 * Sets window reference.
	 * 
	 * @param parentWindow
	 *            Editor window.
	 */
	AddFromOtherListener(final MainFrame parentWindow)
	{
		window = parentWindow;
	}

	/**
	 * Adds a box from another window.
	 * 
	 * @param e
	 *            Listened action-event.
	 */
	@Override
	public final void actionPerformed(final ActionEvent e)
	{
		window.addFromOther();
	}
}
