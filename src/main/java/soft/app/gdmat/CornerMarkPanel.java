/*
 * Paints a small circle in the bottom-right corner while the editor is selected, and a one-pixel
 * corner mark there when the editor has a border.
 */
package soft.app.gdmat;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

final class CornerMarkPanel extends JPanel{
	private TextBoxEditor editor;	
	CornerMarkPanel(final TextBoxEditor editor){
		super();
		this.editor=editor;
	}
	public final void paintComponent(final Graphics gr){
		if (gr==null) return;
		Graphics2D g2d = (Graphics2D)gr;
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g2d.setStroke(new BasicStroke(1f,BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND));
		int w=getWidth(), h=getHeight(), x=0, y=0;
		gr.setColor(editor.canvasColor);
		gr.setColor(editor.borderColor);
		if (editor.selected){
			gr.setColor(Color.BLACK);
			// The circle's box starts 10 pixels in from the right and bottom edges and has size 9.
			// On a 50x30 panel the outline goes at 40,20 and the fill at 41,21 with size 8, which
			// leaves a one-pixel black ring.
			gr.drawOval(x+getWidth()-10,y+getHeight()-10,9,9);
			gr.setColor(Color.WHITE);
			gr.fillOval(x+1+getWidth()-10,y+1+getHeight()-10,8,8);
		}
		if (editor.borderWidth>0){
			gr.setColor(editor.borderColor);
			// Both lines start at the last column and row, so together they mark the panel's
			// bottom-right pixel.
			gr.drawLine(x+w-1,y+h-1,x+w,y+h-1);
			gr.drawLine(x+w-1,y+h-1,x+w-1,y+h);
		}
    }
}
