package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the single window action to the main window.
 * 
 */
final class SingleWindowListener implements ActionListener
{
	/**
	 * Container reference.
	 */
	private MainFrame window;

	/**
	 * Sets window reference.
	 * 
	 * @param parentWindow
	 *            Editor window.
	 */
	SingleWindowListener(final MainFrame parentWindow)
	{
		window = parentWindow;
	}

	/**
	 * Calls main window's single window operation.
	 * 
	 * @param e
	 *            Listened action-event.
	 */
	@Override
	public final void actionPerformed(final ActionEvent e)
	{
		window.setSingleWindow(e);
	}
}
