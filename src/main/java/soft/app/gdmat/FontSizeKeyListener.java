package soft.app.gdmat;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class FontSizeKeyListener extends KeyAdapter
{
	private FontDialog dialog;

	FontSizeKeyListener(final FontDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void keyReleased(final KeyEvent anEvent)
	{
		final FontDialog parent = dialog;
		
		String size = parent.sizeField.getText();
		// the size list holds Integers; text that is no number leaves it as it is
		try
		{
			// Integer.valueOf also rejects surrounding spaces. A number absent from the list, such
			// as 13, matches no entry.
			parent.sizeList.setSelectedValue(Integer.valueOf(size), true);
		}
		catch(NumberFormatException ex)
		{
		}
	}
}
