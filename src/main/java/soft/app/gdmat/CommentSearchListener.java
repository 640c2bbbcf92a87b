package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the comment search of the main window.
 * 
 */
final class CommentSearchListener implements ActionListener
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
	CommentSearchListener(final MainFrame parentWindow)
	{
		window = parentWindow;
	}

	/**
	 * Sets comment-search dialog action.
	 * 
	 * @param e
	 *            Listened action-event.
	 */
	@Override
	public final void actionPerformed(final ActionEvent e)
	{
		// Only opens the find view; the event is ignored, so every source wired here acts alike.
		window.showFind();
	}
}
