package soft.app.gdmat;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class BoldToggleAction extends AbstractAction
{
	private 
	TextBoxEditor owner; 
	
	/**
	 * Creates a new <code>BoldToggleAction</code>.
	 * 
	 * @param pane - The main Canvas Panel.
	 * @param actionName - The internal name of the action
	 * 
	 */ 
	
	BoldToggleAction(TextBoxEditor pane, String actionName)
	{
		super(actionName);
		
		this.owner = pane;		
	}
	
	
	/**
	 * Toggles the bold property of the canvas panel.
	 * 
	 * @param e the event that occurred.
	 * 
	 */
		
	public final void actionPerformed(ActionEvent e)
	{
		// Delegate the work to the actual caused component
		
		this.owner.controller.notifyChange("BOLD_PROPERTY", !this.owner.bold, new ActionEvent(this, e.getID(), e.getActionCommand(), System.currentTimeMillis(), e.getModifiers()));			
	}
	
} // End of class
