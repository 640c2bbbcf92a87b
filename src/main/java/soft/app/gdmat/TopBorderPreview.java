/*
 * A Swing panel that previews the top border from the owning EditorFrame's fields, read on each
 * repaint. It draws a line along the top edge in the border colour when the border width is
 * positive. Then, if the owner is selected, it draws a black-outlined white circle centred
 * horizontally.
 */
package soft.app.gdmat;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

final class TopBorderPreview extends JPanel
{
	private 
	EditorFrame owner; 
	
	TopBorderPreview(EditorFrame editorFrame)
	{
		super();
		
		this.owner = editorFrame;
		
	}
	
	/** 
	 * Paints the top border preview.    
	 * 
	 * @param g the graphics context in which to paint.	 
	 * 
	 */
	
	public final void paintComponent(Graphics g)
	{
		if (g == null) return;
		
		Graphics2D g2d = (Graphics2D ) g;
		
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			
		g2d.setStroke(new BasicStroke(1f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));     
        
        // The centre values place the selection circle, and integer division rounds them down.
        final int
        width   = this.getWidth(),
        height  = this.getHeight(),
        centreX = width / 2,
        centreY = height / 2;
		
		g2d.setColor(this.owner.canvasColor);    
	
		if (this.owner.borderWidth > 0)
		{
			g2d.setColor(this.owner.borderColor); 
			// The line is drawn before the selection circle, so where they overlap the circle
			// covers it.
			g2d.drawLine(0, 0, width, 0);
		}
		
		if (this.owner.selected)
		{
			g2d.setColor(Color.BLACK);			                    
			// The circle's diameter is the panel height, and its left edge is centreX - centreY.
			// For a 100x20 panel, centreX is 50 and centreY is 10, so the oval starts at x 40 with
			// size 19 and is centred on 50.
			g2d.drawOval(centreX - centreY, 0, height - 1, height - 1);
			g2d.setColor(Color.WHITE);
			g2d.fillOval((centreX - centreY) + 1, 1, height - 2, height - 2);
		}       
		
	}
	// End of method(s)
	
}
