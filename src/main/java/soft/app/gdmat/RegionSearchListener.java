package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Starts the region search in the main window.
 * 
 */
final class RegionSearchListener implements ActionListener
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
	RegionSearchListener(final MainFrame parentWindow)
	{
		window = parentWindow;
	}

	/**
	 * Sets region-search action.
	 * 
	 * @param e
	 *            Listened action-event.
	 */
	@Override
	public final void actionPerformed(final ActionEvent e)
	{
		// Region search is served by the replace view; the event is ignored.
		window.showReplace();
	}
}
