package soft.app.gdmat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class EditorItemRelayOne implements ItemListener
{
	private 
	EditorFrame owner; 
	
	EditorItemRelayOne(EditorFrame editorFrame)
	{
		super();
		
		this.owner = editorFrame;
		
	}
	
	/** 
	 * Relays the item change to the editor frame.    
	 * 
	 * @param e the event that occurred on the item.
	 * 
	 */
	
	public final void itemStateChanged(ItemEvent e)
	{
		this.owner.sameAsCanvasChanged(e);
	}
	
}
