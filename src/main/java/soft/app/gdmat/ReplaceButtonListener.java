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
		// only a current match is replaced: not the empty selection an empty search leaves,
		// nor a selection the caret has moved from; without one the next match is found first
		String selected = owner.currentEditor == null ? null : owner.currentEditor.getEditorPane().getSelectedText();
		if (owner.found && selected != null
				&& (owner.caseSensitive2 ? selected.equals(owner.searchText) : selected.equalsIgnoreCase(owner.searchText)))
		{
			// Reads the combo's editor, not its selected item, so text typed but not yet confirmed
			// with Enter is used.
			owner.replaceText = owner.replaceCombo.getEditor().getItem().toString();
			// An empty replacement deletes the match, since replaceSelection removes the selection
			// first.
			owner.currentEditor.getEditorPane().replaceSelection(owner.replaceText);
			// continue after the replacement, not after the replaced text
			owner.searchOffset = owner.matchStart + owner.replaceText.length();
		}
		owner.findNext();
	}
}
