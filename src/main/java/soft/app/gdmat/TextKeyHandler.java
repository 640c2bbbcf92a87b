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
		this.owner.fieldAppearanceKeyPressed(e);		
	}
	
	public final void keyReleased(KeyEvent e)
	{		
		this.owner.fieldAppearanceKeyReleased(e);		
	}
	
	public final void keyTyped(KeyEvent e)
	{				
		this.owner.fieldAppearanceKeyTyped(e);		
	}
	
} // End of class
