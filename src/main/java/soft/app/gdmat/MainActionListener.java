package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Inserts a new editor box into the main frame.
 * 
 */
final class MainActionListener implements ActionListener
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
	MainActionListener(final MainFrame parentWindow)
	{
		window = parentWindow;
	}

	/**
	 * Adds a new box into the container. for more information look at
	 * <code>addEditorBox()</code>.
	 * 
	 * @param e
	 *            Listened action-event.
	 */
	@Override
	public final void actionPerformed(final ActionEvent e)
	{
		window.addEditorBox();
	}
}
