package soft.app.gdmat;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class EditorMouseAdapterOne extends MouseAdapter
{
	private 
	EditorFrame owner; 
	
	EditorMouseAdapterOne(EditorFrame editorFrame)
	{
		super();
		
		// Save the reference
		
		this.owner = editorFrame;
		
	}
	
	
    /** 
     * Invoked when the mouse enters the component.
     * 
     * @param e the event that occurred on the mouse.
     * 
     */
    
    public final void mouseEntered(final MouseEvent e)
    {    
    	this.owner.autoSelectOnForm();
    	
    }
    // End of method(s)
    
	
    /** 
     * Invoked when a mouse button has been pressed on the component.
     * 
     * @param e the event that occurred on the mouse
     * 
     */
    
	public final void mousePressed(final MouseEvent e)
	{
		this.owner.resizeHandlePressed(e);			    
	}
	
	/**
	 * Invoked when a mouse button has been released on the component.
	 * 
	 * @param e the event that occurred on the mouse
	 * 
	 */
	
	public final void mouseReleased(final MouseEvent e)
	{
		this.owner.resizeHandleReleased(e);			
	}
	// End of method(s)
	
} // End of class
