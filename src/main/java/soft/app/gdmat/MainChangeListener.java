package soft.app.gdmat;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The listener for Main window that redirects the change-event to
 * zoomSliderChanged().
 * 
 */
final class MainChangeListener implements ChangeListener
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
	MainChangeListener(final MainFrame parWindow)
	{
		window = parWindow;
	}

	@Override
	public final void stateChanged(final ChangeEvent e)
	{
		// Forwards every change without the event, so the frame reads the new state from its own
		// controls.
		window.zoomSliderChanged();
	}
}
