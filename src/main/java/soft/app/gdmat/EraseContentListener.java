package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Erases the content of the selection.
 * 
 */
final class EraseContentListener implements ActionListener
{

	/**
	 * Editor window.
	 */
	private MainFrame window;

	/**
	 * Constructor, sets window reference.
	 * 
	 * @param parentWindow
	 *            Editor window.
	 */
	EraseContentListener(final MainFrame parentWindow)
	{
		window = parentWindow;
	}

	/**
	 * Erases content of the selection.
	 * 
	 * @param e
	 *            Listened action-event.
	 */
	@Override
	public final void actionPerformed(final ActionEvent e)
	{
		window.eraseContent();
	}

}
