package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Replaces the current match with the replacement text and searches for the
 * next one (Replace button).
 * 
 */
final class ReplaceButtonListener implements ActionListener
{

	/** Owner dialog. */
	private FindReplaceDialog owner;

	ReplaceButtonListener(final FindReplaceDialog dlg)
	{
		owner = dlg;
	}

	public final void actionPerformed(final ActionEvent e)
	{
		if (owner.found && owner.currentEditor != null)
		{
			owner.replaceText = owner.replaceCombo.getEditor().getItem().toString();
			owner.currentEditor.getEditorPane().replaceSelection(owner.replaceText);
			// continue after the replacement, not after the replaced text
			owner.searchOffset = owner.matchStart + owner.replaceText.length();
		}
		owner.findNext();
	}
}
