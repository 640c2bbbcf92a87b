package soft.app.gdmat;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class EditorMouseMotionTwo extends MouseMotionAdapter
{
	private 
	EditorFrame owner; 
	
	EditorMouseMotionTwo(EditorFrame editorFrame)
	{
		super();
		
		// Save the reference
		
		this.owner = editorFrame;
		
	}
	
	
	 
    /** 
     * Invoked when the mouse is dragged.    
     * 
	 * @param e the mouse motion event that has occurred.
	 * 
     */
    
    public final void mouseDragged(final MouseEvent e)
    {
    	this.owner.midTopDragged(e);
    }
    // End of method(s)
		
} // End of class
