package soft.app.gdmat;

import java.awt.Graphics;

import javax.swing.JPanel;

final class BlankPanel extends JPanel
{				
	
	BlankPanel()
	{
		super();
		
	}
	
	/** 
	 * Paints nothing.    
	 * 
	 * @param g the graphics context in which to paint.	 
	 * 
	 */
	
	public final void paintComponent(Graphics g)
	{}
	
	// end of method(s)
	
}
