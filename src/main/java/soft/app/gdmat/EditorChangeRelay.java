package soft.app.gdmat;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class EditorChangeRelay implements ChangeListener
{
	private 
	EditorFrame owner; 
	
	EditorChangeRelay(EditorFrame editorFrame)
	{
		super();
		
		this.owner = editorFrame;
		
	}

	/** 
	 * Relays the change to the editor frame.    
	 * 
	 * @param e the change event that has occurred.
	 * 
	 */
	
	public final void stateChanged(ChangeEvent e)
	{
		this.owner.borderWidthSpinnerChanged();
	}
	
}
