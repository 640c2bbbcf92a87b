package soft.app.gdmat;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse presses and releases to the development handlers of the main
 * window.
 * 
 */
final class DevelopmentMouseListener extends MouseAdapter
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
	DevelopmentMouseListener(final MainFrame parentWindow)
	{
		super();
		window = parentWindow;
	}

	/**
	 * Calls Development mouse press.
	 * 
	 * @param e
	 *            Mouse event
	 */
	@Override
	public final void mousePressed(final MouseEvent e)
	{
		window.developmentMousePressed(e);
	}

	/**
	 * Calls Development mouse release.
	 * 
	 * @param e
	 *            Mouse event
	 */
	@Override
	public final void mouseReleased(final MouseEvent e)
	{
		window.developmentMouseReleased(e);
	}
}
