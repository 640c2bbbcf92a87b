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
		this.owner.panelMouseClicked();		
	}
		
	public final void mouseEntered(MouseEvent e)
	{				
		this.owner.panelMouseEntered();	
	}
		
	public final void mousePressed(MouseEvent e)
	{
		this.owner.fieldMousePressed(e);
	}
	
} // End of class
