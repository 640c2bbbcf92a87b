package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JMenuItem;

/**
 * Opens a recently used story.
 * 
 */
final class SecondRecentOpenListener implements ActionListener
{

	/**
	 * Main Frame reference listener.
	 */
	final MainFrame window;

	/**
	 * Initializes the listener with main frame window.
	 * 
	 * @param parent
	 *            Main Frame
	 */
	SecondRecentOpenListener(final MainFrame parent)
	{
		window = parent;
	}

	/**
	 * Reacts on click on menu-list item - creates a new File object and opens
	 * the story-file from path stored in a tool-tip, which is queried first of
	 * the source event.
	 * 
	 * @param e
	 *            Action event (for menu item)
	 */
	@Override
	public final void actionPerformed(final ActionEvent e)
	{
		JMenuItem sourceItem = (JMenuItem) e.getSource();
		File openFile = new File(sourceItem.getToolTipText());
		Thread recentOpen = new Thread(new SecondRecentOpenTask(this, openFile), "Open-Recent-Story-Thread");
		recentOpen.setUncaughtExceptionHandler(new SecondRecentOpenErrorHandler(this, window));
		recentOpen.setPriority(Thread.NORM_PRIORITY - 1);
		recentOpen.start();
	}
}
