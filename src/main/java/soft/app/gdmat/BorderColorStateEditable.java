/*
 * Saves the editor's border color into an undo state table and restores it from there, repainting
 * the editor and asking the controller to refresh the map.
 */
package soft.app.gdmat;

import java.awt.Color;
import java.util.Hashtable;

import javax.swing.undo.StateEditable;

final class BorderColorStateEditable implements StateEditable{
	private TextBoxEditor editor;
	BorderColorStateEditable(final TextBoxEditor editor){
		this.editor=editor;
	}
	// store border color
	public final void storeState(final Hashtable state){
		// The key is numbered by the table size plus one, and restoreState reads by the current
		// size, so it gets the entry stored here; an empty table stores under border-color1.
		state.put("border-color"+(state.size()+1), editor.borderColor);
	}
	// restore border color 
	public final void restoreState(final Hashtable state){
		Color inputColor=(Color)state.get("border-color"+state.size());
		if (inputColor!=null){
			editor.borderColor=inputColor;
			// update item
			editor.repaint();
			// force refresh map
			editor.controller.firePropertyChange("REFRESH_MAP",Boolean.valueOf(false),Boolean.valueOf(true));
		}
		// Runs whether or not a color was found, so the content flag follows whether undo is still
		// possible.
		editor.setHasContent(editor.undoManager.canUndo());
	}
}
