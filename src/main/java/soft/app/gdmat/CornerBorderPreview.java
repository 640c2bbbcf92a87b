/*
 * A Swing panel that paints a preview from fields of its owning EditorFrame, reading them again on
 * every repaint. When the owner's selected flag is set, it fills the panel with a white oval
 * outlined in black.
 */
package soft.app.gdmat;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

final class CornerBorderPreview extends JPanel
{
	private 
	EditorFrame owner; 
	
	CornerBorderPreview(EditorFrame editorFrame)
	{
		super();
		
		this.owner = editorFrame;
		
	}
	
	/** 
	 * Paints the corner border preview.    
	 * 
	 * @param g the graphics context in which to paint.	 
	 * 
	 */
	
	public final void paintComponent(Graphics g)
	{
		// A null graphics context paints nothing, so the method returns before the cast and the
		// rendering hints.
		if (g == null) return;
		
		Graphics2D g2d = (Graphics2D ) g;
		
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			
		g2d.setStroke(new BasicStroke(1f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));     
        
        final int
        width   = this.getWidth(),
        height  = this.getHeight();
		
		g2d.setColor(this.owner.canvasColor);    
			
		g2d.setColor(this.owner.borderColor);				    
	
		if (this.owner.selected)
		{

			g2d.setColor(Color.BLACK);			                    
			// The outline uses width - 1 and height - 1 so its right and bottom edges stay inside
			// the panel. The fill is inset by one pixel and drawn last, so on a 20x20 panel the
			// outline spans 0..19 and the white covers 1..19.
			g2d.drawOval(0, 0, width - 1, height - 1);
			g2d.setColor(Color.WHITE);
			g2d.fillOval(1, 1, width - 2, height - 2);

		}     
		
		if (this.owner.borderWidth > 0)
		{
			g2d.setColor(this.owner.borderColor); 
			g2d.drawLine(0, 0, 0, 0);            
            g2d.drawLine(0, 0, 0, 0);
		}
		
	}
	// End of method(s)
	
}
