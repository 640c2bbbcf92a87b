/*
 * Copies a list selection into a text field of the font dialog and refreshes its preview. Built
 * with a list and a field, it copies that list's selected value. Built with only the owner, it
 * uses the dialog's font list and name field and also records previousFontName. A cleared
 * selection (null) changes nothing.
 */
package soft.app.gdmat;

import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class HighlightSelectionListener implements ListSelectionListener {

	private FontDialog owner;
	
	// the style or size list and its text field; null for the font list
	private JList list;
	private JTextField field;
	
	HighlightSelectionListener(FontDialog owner) {
		this.owner = owner;
	}
	
	HighlightSelectionListener(FontDialog owner, JList list, JTextField field) {
		this.owner = owner;
		this.list = list;
		this.field = field;
	}
	
	public final void valueChanged(ListSelectionEvent e) {
		if (list != null) {
			final Object sel = list.getSelectedValue();
			if (sel != null) {
				field.setText(sel.toString());
				owner.updatePreview();
			}
			return;
		}
		final Object sel = owner.fontList.getSelectedValue();
		if (sel != null) {
			owner.fontNameField.setText(sel.toString());
			owner.previousFontName = sel.toString();
			owner.updatePreview();
		}
	}
	
}
