package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EditorActionRelayOne implements ActionListener
{
	private 
	EditorFrame owner; 
	
	EditorActionRelayOne(EditorFrame editorFrame)
	{
		super();
		
		this.owner = editorFrame;
		
	}

	/** 
	 * Relays the action to the editor frame.    
	 * 
	 * @param e the event that occurred on the item.
	 * 
	 */
	
	public final void actionPerformed(ActionEvent e)
	{
		this.owner.chooseBorderColor();
	}
	
}
