/*
 * Key listener whose keyTyped does nothing; other callbacks keep KeyAdapter's defaults.
 */
package soft.app.gdmat;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class NoOpKeyListener extends KeyAdapter
{
	@Override
	public final void keyTyped(final KeyEvent e)
	{
	}
}
