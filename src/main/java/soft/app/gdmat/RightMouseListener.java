package soft.app.gdmat;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse presses and releases to the right handlers of the main window.
 * 
 */
final class RightMouseListener extends MouseAdapter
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
	RightMouseListener(final MainFrame parentWindow)
	{
		super();
		window = parentWindow;
	}

	/**
	 * Calls mouse right press.
	 * 
	 * @param e
	 *            Mouse event
	 */
	@Override
	public final void mousePressed(final MouseEvent e)
	{
		window.pressRightButton(e);
	}

	/**
	 * Calls mouse right release.
	 * 
	 * @param e
	 *            Mouse event
	 */
	@Override
	public final void mouseReleased(final MouseEvent e)
	{
		window.releaseRightButton(e);
	}
}
