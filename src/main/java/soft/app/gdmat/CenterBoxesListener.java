package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Centers the editor boxes in the main window.
 * 
 */
final class CenterBoxesListener implements ActionListener
{

	/** Reference to main window, where listener is placed. */
	private MainFrame window;

	/**
	 * Sets window reference.
	 * 
	 * @param parentFrame
	 *            Main window
	 */
	CenterBoxesListener(final MainFrame parentFrame)
	{
		window = parentFrame;
	}

	@Override
	public final void actionPerformed(final ActionEvent e)
	{
		window.centerBoxes();
	}
}
