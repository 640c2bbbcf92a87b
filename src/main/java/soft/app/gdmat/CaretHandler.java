package soft.app.gdmat;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

final class CaretHandler implements CaretListener
{
	private 
	TextBoxEditor owner; 
	
	CaretHandler(TextBoxEditor cPanel)
	{
		super();
		
		this.owner = cPanel;
		
	}
	
    /** 
     * Invoked when the caret position changes.
     * 
     * @param e the event that occurred on the text component.
     * 
     */

	public final void caretUpdate(CaretEvent e)
	{
		TextBoxEditor.editorPaneCaretUpdate(this.owner);
	}
	
} // End of class
