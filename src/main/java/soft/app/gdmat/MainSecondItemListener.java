package soft.app.gdmat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * The listener for Main window that redirects the item-event to
 * overviewToggleChanged().
 * 
 */
final class MainSecondItemListener implements ItemListener
{

	/**
	 * Owning frame.
	 */
	private MainFrame window;

	/**
	 * Initializes the class with parent frame.
	 * 
	 * @param parWindow
	 *            Main frame
	 */
	MainSecondItemListener(final MainFrame parWindow)
	{
		window = parWindow;
	}

	@Override
	public final void itemStateChanged(final ItemEvent e)
	{
		// Fires on both selection and deselection; the frame gets the event to tell which state
		// the toggle is in.
		window.overviewToggleChanged(e);
	}
}
