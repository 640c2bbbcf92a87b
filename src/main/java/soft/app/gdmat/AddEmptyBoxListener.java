package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Inserts an empty editor box into the main frame.
 * 
 */
final class AddEmptyBoxListener implements ActionListener
{
	/** Container reference. */
	private MainFrame window;

	/**
	 * Sets window reference.
	 * 
	 * @param parentWindow
	 *            Editor window.
	 */
	AddEmptyBoxListener(final MainFrame parentWindow)
	{
		window = parentWindow;
	}

	/**
	 * Adds an empty box into the container.
	 * 
	 * @param e
	 *            Listened action-event.
	 */
	@Override
	public final void actionPerformed(final ActionEvent e)
	{
		window.addEmptyBox();
	}
}
