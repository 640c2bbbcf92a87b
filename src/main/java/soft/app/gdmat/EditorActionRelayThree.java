package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EditorActionRelayThree implements ActionListener
{
	private 
	EditorFrame owner; 
	
	EditorActionRelayThree(EditorFrame editorFrame)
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
		this.owner.openPropertiesDialog();
	}
	
}
