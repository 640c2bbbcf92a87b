package soft.app.gdmat;

import java.awt.Color;
import java.util.Hashtable;

import javax.swing.undo.StateEditable;

final class ColorStateEditable implements StateEditable
{
	private 
	EditorFrame owner; 
	
	ColorStateEditable(EditorFrame editorFrame)
	{
		super();
		
		this.owner = editorFrame;
		
	}
	
	
	/** 
	 * Stores the border color.    
	 * 
	 * @param state The hashtable in which to store arbitrary objects.
	 * 
	 */
	
	public final void storeState(Hashtable state)
	{
		state.put("border-color" + (state.size() + 1), this.owner.borderColor);			
		
	}
	// End of method(s)
	
	
	/** 
	 * Restores the border color.    
	 * 
	 * @param state The hashtable from which to restore state.
	 * 
	 */
	
	public final void restoreState(Hashtable state)
	{	
		final Color borderColor = (Color ) state.get("border-color" + state.size());
			
		if (borderColor != null)
		{				
			this.owner.borderColor = borderColor;	
				
			this.owner.repaint();
			
			this.owner.controller.notifyChange("REFRESH_MAP", false, true);
				
		}
		
		this.owner.setHasContent(this.owner.undoManager.canUndo());
				
	}
	// End of method(s)
	
} // End of class
