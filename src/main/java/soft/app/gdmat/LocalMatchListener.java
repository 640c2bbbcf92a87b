package soft.app.gdmat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Sets whether or not the matching shall work locally.
 * 
 */
final class LocalMatchListener implements ItemListener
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
	LocalMatchListener(final MainFrame parentWindow)
	{
		window = parentWindow;
	}

	/**
	 * Sets the flag if whether matching shall work locally.
	 * 
	 * @param e
	 *            Listened item-event.
	 */
	@Override
	public final void itemStateChanged(final ItemEvent e)
	{
		window.setLocalMatch(e);
	}
}
