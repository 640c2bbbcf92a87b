package soft.app.gdmat;

import javax.swing.JComboBox;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Switches the dialog between Find and Replace when the tab changes and
 * enables the buttons according to the search text of the new tab.
 * 
 */
final class TabChangeListener implements ChangeListener
{

	/** Owner dialog. */
	private FindReplaceDialog owner;

	TabChangeListener(final FindReplaceDialog dlg)
	{
		owner = dlg;
	}

	public final void stateChanged(final ChangeEvent e)
	{
		int idx = owner.tabPane.getSelectedIndex();
		if (idx < 0)
			return;
		owner.dialogType = idx + 1;
		JComboBox combo = (owner.dialogType == 1) ? owner.searchCombo1 : owner.searchCombo2;
		Object text = combo.getEditor().getItem();
		boolean hasText = (text != null) && !text.toString().equals("");
		owner.findNextButton.setEnabled(hasText);
		owner.findPreviousButton.setEnabled(hasText);
		owner.replaceButton.setEnabled(hasText && (owner.dialogType == 2));
	}
}
