package soft.app.gdmat;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CloseFocusAction extends AbstractAction
{
	private 
	TextBoxEditor owner; 
	
	/**
	 * Creates a new <code>CloseFocusAction</code>.
	 * 
	 * @param pane - The main Canvas Panel.
	 * @param actionName - The internal name of the action
	 * 
	 */ 
	
	CloseFocusAction(TextBoxEditor pane, String actionName)
	{
		super(actionName);
		
		this.owner = pane;		
	}
	
	
	/**
	 * Closes the selection group and hands the focus to the parent.
	 * 
	 * @param e the event that occurred.
	 * 
	 */
		
	public final void actionPerformed(ActionEvent e)
	{
		if (this.owner.selectionGroup != null)
		{
			this.owner.selectionGroup.clearSelection();
			if (this.owner.getParent() != null) this.owner.getParent().requestFocus();
		}
		
	}
	
} // End of class
