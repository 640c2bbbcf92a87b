package soft.app.gdmat;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Class to impose operations when the main window is resized.
 * 
 */
final class MainResizeListener extends ComponentAdapter
{

	/**
	 * Reference for the main frame.
	 */
	private MainFrame window;

	/**
	 * Calls parent constructor and sets the frame reference.
	 * 
	 * @param parFrame
	 *            Main Frame
	 */
	MainResizeListener(final MainFrame parFrame)
	{
		super();
		window = parFrame;
	}

	@Override
	public final void componentResized(final ComponentEvent e)
	{
		window.windowResizePerformed();
	}
}
