package soft.app.gdmat;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class HighlightSelectionListener implements ListSelectionListener {

	private FontDialog owner;
	
	HighlightSelectionListener(FontDialog owner) {
		this.owner = owner;
	}
	
	public final void valueChanged(ListSelectionEvent e) {
		final Object sel = owner.fontList.getSelectedValue();
		if (sel != null) {
			owner.fontNameField.setText(sel.toString());
			owner.previousFontName = sel.toString();
			owner.updatePreview();
		}
	}
	
}
