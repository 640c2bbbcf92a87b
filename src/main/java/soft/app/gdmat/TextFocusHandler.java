/*
 * Focus listener that forwards focus gain and loss to static TextBoxEditor handlers, passing the
 * editor it was built with.
 */
package soft.app.gdmat;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class TextFocusHandler extends FocusAdapter
{
	private 
	TextBoxEditor owner; 
	
	TextFocusHandler(TextBoxEditor cPanel)
	{
		super();
		
		this.owner = cPanel;
		
	}
	
	public final void focusGained(FocusEvent e)
	{
		TextBoxEditor.editorPaneFocusGained(this.owner);
	}

	public final void focusLost(FocusEvent e)
	{
		TextBoxEditor.editorPaneFocusLost(this.owner);
	}

	
} // End of class
