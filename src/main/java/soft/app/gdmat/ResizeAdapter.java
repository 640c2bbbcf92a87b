package soft.app.gdmat;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class ResizeAdapter extends ComponentAdapter
{
	private 
	EditorFrame owner; 
	
	ResizeAdapter(EditorFrame editorFrame)
	{
		super();
		
		this.owner = editorFrame;
		
	}

	/** 
	 * Invoked when the component's size changed.    
	 * 
	 * @param e the event generated when the size in any way has been modified.
	 * 
	 */
	
	public final void componentResized(ComponentEvent e)
	{
		this.owner.setHasContent(true);
	}
	
}
