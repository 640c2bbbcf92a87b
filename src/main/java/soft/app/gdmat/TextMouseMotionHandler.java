/*
 * Mouse-motion listener that forwards only mouse moves, with the event, to TextBoxEditor's static
 * handler. Drags use MouseMotionAdapter's empty default.
 */
package soft.app.gdmat;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class TextMouseMotionHandler extends MouseMotionAdapter
{
	private 
	TextBoxEditor owner; 
	
	TextMouseMotionHandler(TextBoxEditor cPanel)
	{
		super();
		
		this.owner = cPanel;
		
	}
	
	
	public final void mouseMoved(MouseEvent e)
	{
		TextBoxEditor.editorPaneMouseMoved(this.owner, e);
	}
	
} // End of class
