package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the word wrap action to the main window.
 * 
 */
final class WordWrapListener implements ActionListener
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
	WordWrapListener(final MainFrame parentWindow)
	{
		window = parentWindow;
	}

	/**
	 * Calls main window's word wrap operation.
	 * 
	 * @param e
	 *            Listened action-event.
	 */
	@Override
	public final void actionPerformed(final ActionEvent e)
	{
		window.setWordWrapping(e);
	}
}
