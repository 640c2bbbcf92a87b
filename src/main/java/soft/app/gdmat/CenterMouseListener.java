package soft.app.gdmat;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse presses and releases to the center handlers of the main
 * window.
 * 
 */
final class CenterMouseListener extends MouseAdapter
{

	/**
	 * Container main window.
	 */
	private MainFrame window;

	/**
	 * Sets the window reference.
	 * 
	 * @param parentWindow
	 *            Editor window
	 */
	CenterMouseListener(final MainFrame parentWindow)
	{
		super();
		window = parentWindow;
	}

	/**
	 * Calls center mouse press.
	 * 
	 * @param e
	 *            Mouse event
	 */
	@Override
	public final void mousePressed(final MouseEvent e)
	{
		window.centerMousePressed(e);
	}

	/**
	 * Calls center mouse release.
	 * 
	 * @param e
	 *            Mouse event
	 */
	@Override
	public final void mouseReleased(final MouseEvent e)
	{
		window.centerMouseReleased(e);
	}
}
