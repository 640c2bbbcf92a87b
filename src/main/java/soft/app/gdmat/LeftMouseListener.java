package soft.app.gdmat;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse presses and releases to the left handlers of the main window.
 * 
 */
final class LeftMouseListener extends MouseAdapter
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
	LeftMouseListener(final MainFrame parentWindow)
	{
		super();
		window = parentWindow;
	}

	/**
	 * Calls mouse left press.
	 * 
	 * @param e
	 *            Mouse event
	 */
	@Override
	public final void mousePressed(final MouseEvent e)
	{
		window.pressLeftButton(e);
	}

	/**
	 * Calls mouse left release.
	 * 
	 * @param e
	 *            Mouse event
	 */
	@Override
	public final void mouseReleased(final MouseEvent e)
	{
		window.releaseLeftButton(e);
	}
}
