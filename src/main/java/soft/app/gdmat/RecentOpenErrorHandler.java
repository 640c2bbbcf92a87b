package soft.app.gdmat;

import java.awt.Frame;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Handler for any errors happening while opening a recent story.
 * 
 */
final class RecentOpenErrorHandler implements Thread.UncaughtExceptionHandler
{

	/**
	 * Parent action listener.
	 * 
	 */
	private RecentOpenListener parent;

	/**
	 * Main window.
	 */
	private MainFrame window;

	/**
	 * Constructor, puts window reference.
	 * 
	 * @param listener
	 *            Parent Action Listener.
	 * @param parentWindow
	 *            Main window.
	 */
	RecentOpenErrorHandler(RecentOpenListener listener, MainFrame parentWindow)
	{
		parent = listener;
		window = parentWindow;
	}

	@Override
	public final void uncaughtException(final Thread t, final Throwable e)
	{
		// the handler runs on the failed loading thread: the frame and the dialog belong on the event thread
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				// Stop the loading state first, so the window is not left busy while the dialog
				// waits.
				parent.window.stopLoadingStory();
				AppLogger.log(MainFrame.class, e);
				// Clear only the iconified bit so a minimized frame comes back for the dialog;
				// other state bits stay.
				parent.window.setExtendedState(parent.window.getExtendedState() & ~Frame.ICONIFIED);
				JOptionPane.showMessageDialog(window, "Error occured while opening a story.", GdMatApp
						.getWindowTitle() ,JOptionPane.ERROR_MESSAGE);
				// The dialog is modal, so the status turns DONE only after it is dismissed.
				parent.window.fireStatus("DONE", false, true);
			}
		});
	}
}
