package soft.app.gdmat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

/**
 * Restarts the search when the "Search in" choice of either tab changes; for
 * all editor boxes the search starts at the first box.
 * 
 */
final class WhereComboItemListener implements ItemListener
{

	/** Owner dialog. */
	private FindReplaceDialog owner;

	WhereComboItemListener(final FindReplaceDialog dlg)
	{
		owner = dlg;
	}

	public final void itemStateChanged(final ItemEvent e)
	{
		if (e.getStateChange() != ItemEvent.SELECTED)
			return;
		owner.searchOffset = 0;
		owner.matchStart = 0;
		owner.editorIndex = 0;
		if (((JComboBox) e.getSource()).getSelectedIndex() == 1)
			owner.selectEditor(null);
	}
}
