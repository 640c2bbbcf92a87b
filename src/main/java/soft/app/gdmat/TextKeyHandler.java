/*
 * Key listener that forwards pressed, released and typed events, each with its KeyEvent, to static
 * TextBoxEditor handlers along with the editor it was built with.
 */
package soft.app.gdmat;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class TextKeyHandler extends KeyAdapter
{
	private 
	TextBoxEditor owner; 
	
	TextKeyHandler(TextBoxEditor cPanel)
	{
		super();
		
		this.owner = cPanel;
		
	}
	
	
	public final void keyPressed(KeyEvent e)
	{		
		TextBoxEditor.editorPaneKeyPressed(this.owner, e);		
	}
	
	public final void keyReleased(KeyEvent e)
	{		
		TextBoxEditor.editorPaneKeyReleased(this.owner, e);		
	}
	
	public final void keyTyped(KeyEvent e)
	{				
		TextBoxEditor.editorPaneKeyTyped(this.owner, e);		
	}
	
} // End of class
