package soft.app.gdmat;

import java.awt.Point;
import java.util.Hashtable;

import javax.swing.undo.StateEditable;

final class LocationStateEditable implements StateEditable
{
	private 
	TextBoxEditor owner; 
	
	LocationStateEditable(final TextBoxEditor editorFrame)
	{
		super();
		
		this.owner = editorFrame;
		
	}
	
	
	/** 
	 * Stores the location.    
	 * 
	 * @param state the hashtable in which to store arbitrary objects.
	 * 
	 */
	
	public final void storeState(final Hashtable state)
	{	
		state.put("location" + (state.size() + 1), this.owner.getLocation());						
	}
	// End of method(s)
	
	
	/** 
	 * Restores the location.    
	 * 
	 * @param state the hashtable from which to restore state.
	 * 
	 */
	
	public final void restoreState(final Hashtable state)
	{	
		final Point location = (Point ) state.get("location" + state.size());
		
		this.owner.setLocation(location);		
		
		this.owner.repaint();
		
		this.owner.validate();
		
		this.owner.applyZoomType();
		
		if (this.owner.controller != null)
		{
			this.owner.controller.notifyChange("REFRESH_MAP", false, true);
		}
		
		this.owner.setHasContent(this.owner.undoManager.canUndo());
			
	}
	// End of method(s)
	
} // End of class
