package soft.app.gdmat;

import java.io.File;

/**
 * Opens the given story file in the main frame and reports the status when
 * done.
 * 
 */
final class SecondRecentOpenTask implements Runnable
{

	/**
	 * Parent action listener.
	 * 
	 */
	private SecondRecentOpenListener parent;

	/**
	 * Story file to open.
	 * 
	 */
	private File file;

	/**
	 * Initializes the task with a listener and a File.
	 * 
	 * @param listener
	 *            Listener parent.
	 * @param openFile
	 *            File to open.
	 */
	SecondRecentOpenTask(SecondRecentOpenListener listener, File openFile)
	{
		parent = listener;
		file = openFile;
	}

	@Override
	public final void run()
	{
		parent.window.loadStoryFromNewFile(file);
		parent.window.fireStatus("DONE", false, true);
	}

}
