package soft.app.gdmat;

import java.util.Vector;

/**<p>Groups toggleable <code>BoxElement</code> objects and keeps track of the selected ones.</p> */
public final class ToggleGroup {
	
	public Vector<BoxElement> items, selected;
	public boolean enabled;
	public boolean multiSelect;
	
	public ToggleGroup() {
		items = new Vector<BoxElement>();
		selected = new Vector<BoxElement>();
		enabled = true;
		multiSelect = false;
	}
    
    /**
     @param i    an <code>BoxElement</code> to add to the group.
    */
	public final void addItem(BoxElement i) {
		if (i == null) return;
		items.addElement(i);
		if (i.isSelected()) {
			// In single-select mode, a selected item added after another one is deselected rather
			// than recorded.
			if (selected.size() != 0 && !multiSelect) i.setSelected(false);
			else selected.add(i);
		}
		i.setSelectionGroup(this);
	}
	
	public final void clearSelection() {
		if (selected.size() > 0) {
			BoxElement[] a = selected.toArray(new BoxElement[0]);
			// This clears each element's own flag as well as the list.
			for (int i = 0; i < a.length; i++) a[i].setSelected(false);
			selected.removeAllElements();
		}
	}

	public final BoxElement[] getSelectedItems() { return selected.toArray(new BoxElement[0]); }

	// in single-select mode a deselect is ignored and a select clears the others first
	public final void setItemSelected(BoxElement i, boolean b) {
		// While the group is disabled, nothing changes.
		if (!enabled || i == null) return;
		else if (!multiSelect) {
			if (b) clearSelection();
			else return;
		}

		// The contains check keeps an item from being listed twice.
		if (b) { if (!selected.contains(i)) selected.add(i); }
		else selected.remove(i);
		i.setSelected(b);
	}
	
}
