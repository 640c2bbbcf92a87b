package soft.app.gdmat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * The listener for Main window that redirects the item-event to
 * zoomToggleChanged().
 * 
 */
final class MainItemListener implements ItemListener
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
	MainItemListener(final MainFrame parWindow)
	{
		window = parWindow;
	}

	@Override
	public final void itemStateChanged(final ItemEvent e)
	{
		// Item events fire on both selection and deselection; the event is passed so the frame can
		// tell which.
		window.zoomToggleChanged(e);
	}
}
