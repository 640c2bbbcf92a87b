package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for action-event that opens the current story externally.
 * 
 */
final class LaunchExternalListener implements ActionListener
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
	LaunchExternalListener(final MainFrame parentWindow)
	{
		window = parentWindow;
	}

	/**
	 * Launches the current story externally.
	 * 
	 * @param e
	 *            Listened action-event.
	 */
	@Override
	public final void actionPerformed(final ActionEvent e)
	{
		window.launchCurrentStoryExternal(e);
	}
}
