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
	public final void keyTyped(final KeyEvent anEvent)
	{
		final FontDialog parent = dialog;
		
		String size = parent.sizeField.getText();
		parent.sizeList.setSelectedValue(size, true);
	}
}
