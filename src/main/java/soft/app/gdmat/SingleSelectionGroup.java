/*
 * Button group that keeps at most one selected button, but unlike a standard ButtonGroup also lets
 * the selected button be deselected, leaving none selected.
 */
package soft.app.gdmat;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;

// Single selection button group
public final class SingleSelectionGroup extends ButtonGroup {
	private Vector<AbstractButton> buttons = new Vector<AbstractButton>();
	private ButtonModel selection = null;

	public final void add(AbstractButton b) {
		if (b == null) {
			return;
		}
		buttons.addElement(b);
		if (b.isSelected()) {
			if (selection == null) {
				selection = b.getModel();
			} else {
				// A second pre-selected button is deselected so only the first stays selected.
				b.setSelected(false);
			}
		}
		b.getModel().setGroup(this);
	}
	
	public final void remove(AbstractButton b) {
		if (b == null) {
			return;
		}
		buttons.removeElement(b);
		if (b.getModel() == selection) {
			selection = null;
		}
		b.getModel().setGroup(null);
	}
	
	public final void clearSelection() {
		if (selection != null) {
			ButtonModel oldSelection = selection;
			// Selection is cleared before the model is deselected, so a call back into setSelected
			// from the model finds no match and does nothing.
			selection = null;
			oldSelection.setSelected(false);
		}
	}
	
	public final Enumeration<AbstractButton> getElements() {
		return buttons.elements();
	}
	
	public final ButtonModel getSelection() {
		return selection;
	}
	
	public final void setSelected(ButtonModel m, boolean b) {
		if (b && m != null && m != selection) {
			ButtonModel oldSelection = selection;
			// Recording the new selection first makes any callback from deselecting the old model,
			// or selecting m, a no-op.
			selection = m;
			if (oldSelection != null) {
				oldSelection.setSelected(false);
			}
			m.setSelected(true);
		} else if (!b && selection != null && m == selection) {
			ButtonModel oldSelection = selection;
			selection = null;
			if (oldSelection != null) {
				oldSelection.setSelected(false);
			}
		}
	}
	
	public final boolean isSelected(ButtonModel m) {
		return (m == selection);
	}
	
	public final int getButtonCount() {
		if (buttons == null) {
			return 0;
		} else {
			return buttons.size();
		}
	}
}
