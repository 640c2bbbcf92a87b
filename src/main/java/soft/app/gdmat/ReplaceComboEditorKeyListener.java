package soft.app.gdmat;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Key listener for the replace combo box of the find/replace dialog. Keeps the
 * replacement text and adds it to the history on Enter.
 * 
 */
final class ReplaceComboEditorKeyListener extends KeyAdapter
{

	/** Owning dialog. */
	private FindReplaceDialog panel;

	/**
	 * Initializes a listener, adds the owning panel to fields.
	 * 
	 * @param owner
	 *            Owning panel
	 */
	ReplaceComboEditorKeyListener(final FindReplaceDialog owner)
	{
		super();
		panel = owner;
	}

	@Override
	public final void keyReleased(final KeyEvent e)
	{
		// Read on every key release so replaceText tracks typing, not only Enter.
		String comboText = panel.replaceCombo.getEditor().getItem().toString();
		panel.replaceText = comboText;
		// Enter adds the text to the history only when it is not already an item, so no
		// duplicates.
		if ((e.getKeyCode() == KeyEvent.VK_ENTER)
				&& !FindReplaceDialog.containsItem(panel.replaceCombo, comboText))
		{
			FindReplaceDialog.clearIfOnlyBlanks(panel.replaceCombo);
			panel.replaceCombo.addItem(comboText);
		}
	}
}
