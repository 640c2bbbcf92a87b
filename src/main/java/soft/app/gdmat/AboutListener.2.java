package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the "About" dialog.
 * 
 */
final class AboutListener implements ActionListener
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
	AboutListener(final MainFrame parentWindow)
	{
		window = parentWindow;
	}

	/**
	 * Sets about dialog action.
	 * 
	 * @param e
	 *            Listened action-event.
	 */
	@Override
	public final void actionPerformed(final ActionEvent e)
	{
		window.showAbout(e);
	}
}
