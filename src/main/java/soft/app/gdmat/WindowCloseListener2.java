package soft.app.gdmat;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Cancels the find/replace dialog when its window is closed.
 * 
 */
final class WindowCloseListener2 extends WindowAdapter
{

	/** Owner dialog. */
	private FindReplaceDialog owner;

	WindowCloseListener2(final FindReplaceDialog dlg)
	{
		owner = dlg;
	}

	@Override
	public final void windowClosing(final WindowEvent e)
	{
		owner.cancel();
	}
}
