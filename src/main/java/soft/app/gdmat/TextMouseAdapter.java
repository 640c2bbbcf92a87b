/*
 * Mouse listener that forwards clicks, entries and presses to static TextBoxEditor handlers with
 * its stored editor. Only presses pass the MouseEvent on. Exit and release events fall through to
 * MouseAdapter's empty defaults.
 */
package soft.app.gdmat;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class TextMouseAdapter extends MouseAdapter
{
	private 
	TextBoxEditor owner; 
	
	TextMouseAdapter(TextBoxEditor cPanel)
	{
		super();
		
		this.owner = cPanel;
		
	}
	
	
	public final void mouseClicked(MouseEvent e)
	{		
		TextBoxEditor.editorPaneMouseClicked(this.owner);		
	}
		
	public final void mouseEntered(MouseEvent e)
	{				
		TextBoxEditor.editorPaneMouseEntered(this.owner);	
	}
		
	public final void mousePressed(MouseEvent e)
	{
		TextBoxEditor.editorPaneMousePressed(this.owner, e);
	}
	
} // End of class
