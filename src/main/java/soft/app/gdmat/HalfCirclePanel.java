/*
 * Paints a line along the bottom row when the editor has a border. While the editor is selected it
 * also paints a circle as wide as the panel is high, centred across the width, with a black
 * outline over white fill.
 */
package soft.app.gdmat;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

final class HalfCirclePanel extends JPanel{
	private TextBoxEditor editor;	
	HalfCirclePanel(final TextBoxEditor editor){
		super();
		this.editor=editor;
	}
	public final void paintComponent(final Graphics gr){
		if (gr==null) return;
		Graphics2D g2d = (Graphics2D)gr;
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g2d.setStroke(new BasicStroke(1f,BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND));
		int w=getWidth(), h=getHeight(), x=0, y=0, w2=w/2, h2=h/2; 
		gr.setColor(editor.canvasColor);
		if (editor.borderWidth>0){
			gr.setColor(editor.borderColor);
			// draw border
			gr.drawLine(x,y+h-1,x+w,y+h-1);
		}else{
			gr.setColor(editor.canvasColor);
		}
		if (editor.selected){
			gr.setColor(Color.BLACK);
			// The diameter is the panel height and the left edge is w/2-h/2. A 40x10 panel gets
			// its outline at 15,0 with size 9 and its fill at 16,1 with size 8.
			gr.drawOval(x-h2+w2,y,h-1,h-1);
			gr.setColor(Color.WHITE);
			gr.fillOval(x-h2+w2+1,y+1,h-2,h-2);
		}
    }
}
