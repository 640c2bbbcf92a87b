package soft.app.gdmat;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

/**
 * A panel whose content is painted at the owner's opacity, which is read again on every paint.
 */
final class TransparentPanel extends JPanel
{
	private 
	EditorFrame owner; 
	
	TransparentPanel(EditorFrame editorFrame)
	{
		super();
		
		// Save the reference
		
		this.owner = editorFrame;
		
	}
	
	
	/** 
	 * Sets the background color of the component.
	 * The background color affects each component differently 
	 * and the parts of the component that are affected by the background color may differ between operating systems.       
	 * 
	 * @param c the color to become this component's color; 
	 * if this parameter is null, the component becomes non-opaque and the color is left unchanged 
	 * 
	 */
	
	public final void setBackground(final Color c)
	{
		// Toggle the opaque property to disable transparent
		
		this.setOpaque(c != null);
		
		// A null colour only turns opacity off, and the previous background is kept.
		if (c != null)
		{
			super.setBackground(c);
		}
		
	}
	// End of method(s)
	
	
	/** 
	 * Respond to paint.    
	 * 
	 * @param g the Graphics component in which to paint.
	 * 
	 */
	
	protected final void paintComponent(final Graphics g)
	{
		// We need this
				
		if (g == null)
		{
			return;
		}	
			
		// Cast
		
		final Graphics2D g2d = (Graphics2D ) g;
		
		// Preserve the composite
		
		final Composite preservedComposite = g2d.getComposite();	  	
		
		// Our transparency level, we interpret this value as a percentage
		
		final float transparencyLevel = this.owner.getOpacity() / 100f;
				
		
		// The opacity is read as a percentage, so 75 gives alpha 0.75. AlphaComposite.getInstance
		// throws IllegalArgumentException outside 0 to 1, so the opacity must stay between 0 and
		// 100.
		g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, transparencyLevel));
							
		// The composite is set before this call so the background fill is blended too. It is
		// restored afterwards so later painting on the same Graphics is unaffected.
		super.paintComponent(g2d);
		
		// Restore the composite
		
		g2d.setComposite(preservedComposite);
		
	}
	// End of method(s)
	
}
