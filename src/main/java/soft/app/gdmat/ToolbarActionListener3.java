package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 
 * This class acts as a mediator to the actual Canvas Panel 
 * 
 */
  
final class ToolbarActionListener3 implements ActionListener
{
	private 
	TextBoxEditor owner; 
	
	ToolbarActionListener3(TextBoxEditor cPanel)
	{
		this.owner = cPanel;
		
	}
	
	
	/**
	 * Relays the action to the canvas panel.
	 * 
	 * @param e the event that occurred on the item.
	 * 
	 */
	
	public final void actionPerformed(ActionEvent e)
	{
		// delegate the work to the actual caused component
		
		this.owner.confirmAndDelete();
	}
	
} // End of class
