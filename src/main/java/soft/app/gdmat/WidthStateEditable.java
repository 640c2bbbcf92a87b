package soft.app.gdmat;

import java.util.Hashtable;

import javax.swing.undo.StateEditable;

final class WidthStateEditable implements StateEditable
{
	private 
	EditorFrame owner; 
	
	WidthStateEditable(EditorFrame editorFrame)
	{
		super();
		
		this.owner = editorFrame;
		
	}
	
	
	/** 
	 * Stores the border width.    
	 * 
	 * @param state The hashtable in which to store arbitrary objects.
	 * 
	 */
	
	public final void storeState(Hashtable state)
	{	
		state.put("border-width" + (state.size() + 1), this.owner.borderWidth);			
		
	}
	// End of method(s)
	
	
	/** 
	 * Restores the border width.    
	 * 
	 * @param state The hashtable from which to restore state.
	 * 
	 */
	
	public final void restoreState(Hashtable state)
	{	
		final Integer borderWidth = (Integer ) state.get("border-width" + state.size());
			
		if (borderWidth != null)
		{				
			this.owner.borderWidth = borderWidth.intValue();	
			
			this.owner.updatingSpinner = true;

			this.owner.borderWidthSpinner.setValue(this.owner.borderWidth);
			
			this.owner.showBorderCheck.setSelected(this.owner.borderWidth == 1);
			
			this.owner.updatingSpinner = false;
				
			this.owner.repaint();
			
			this.owner.controller.notifyChange("REFRESH_MAP", false, true);
				
		}
		
		this.owner.setHasContent(this.owner.undoManager.canUndo());
				
	}
	// End of method(s)
	
} // End of class
