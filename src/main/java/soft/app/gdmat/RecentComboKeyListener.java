package soft.app.gdmat;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JComboBox;

/**
 * Key listener for the search combo box of the find/replace dialog. Enables the
 * buttons according to the entered text and adds the text to the history on
 * Enter.
 * 
 */
final class RecentComboKeyListener extends KeyAdapter
{

	/** Owning dialog. */
	private FindReplaceDialog panel;

	/** Search combo box whose editor this listener serves. */
	private JComboBox combo;

	/**
	 * Initializes a listener, adds the owning panel to fields.
	 * 
	 * @param owner
	 *            Owning panel
	 */
	RecentComboKeyListener(final FindReplaceDialog owner)
	{
		this(owner, owner.searchCombo1);
	}

	/**
	 * Initializes a listener for the given search combo box of the owning panel.
	 * 
	 * @param owner
	 *            Owning panel
	 * @param box
	 *            Search combo box of the Find or the Replace tab
	 */
	RecentComboKeyListener(final FindReplaceDialog owner, final JComboBox box)
	{
		super();
		panel = owner;
		combo = box;
	}

	@Override
	public final void keyReleased(final KeyEvent e)
	{
		String comboText = combo.getEditor().getItem().toString();
		if (comboText == null || comboText.equals(""))
		{
			switch (panel.dialogType)
			{
				case 2:
					panel.replaceButton.setEnabled(false);
					panel.findNextButton.setEnabled(false);
					panel.findPreviousButton.setEnabled(false);
					break;
				case 1:
					panel.findNextButton.setEnabled(false);
					panel.findPreviousButton.setEnabled(false);
					break;
			}
		}
		else
		{
			switch (panel.dialogType)
			{
				case 2:
					panel.replaceButton.setEnabled(true);
					panel.findNextButton.setEnabled(true);
					panel.findPreviousButton.setEnabled(true);
					break;
				case 1:
					panel.findNextButton.setEnabled(true);
					panel.findPreviousButton.setEnabled(true);
					break;
			}
		}

		if ((e.getKeyCode() == KeyEvent.VK_ENTER)
				&& !FindReplaceDialog.containsItem(combo, comboText))
		{
			FindReplaceDialog.clearIfOnlyBlanks(combo);
			combo.addItem(comboText);
			// adding resets the editor to the selected item: keep the text just entered
			combo.setSelectedItem(comboText);
		}
		panel.searchText = null;
		panel.getRootPane().dispatchEvent(
				new KeyEvent(panel.getRootPane(), e.getID(), e.getWhen(), e.getModifiers(), e
						.getKeyCode(), e.getKeyChar()));
	}
}
