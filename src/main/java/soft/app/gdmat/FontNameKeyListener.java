/*
 * After each key release in the font name field, selects the font list entry exactly matching the
 * typed text and scrolls to it.
 */
package soft.app.gdmat;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class FontNameKeyListener extends KeyAdapter
{
	private FontDialog dialog;

	FontNameKeyListener(final FontDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void keyReleased(final KeyEvent evt)
	{
		final FontDialog parent = dialog;

		String name = parent.fontNameField.getText();
		parent.fontList.setSelectedValue(name, true);
	}
}
