/*
 * Paints a line down the right column when the editor has a border. While the editor is selected
 * it also paints a circle as high as the panel is wide, centred down the height, with a black
 * outline over white fill.
 */
package soft.app.gdmat;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

final class VerticalHalfCirclePanel extends JPanel{
	private TextBoxEditor editor;	
	VerticalHalfCirclePanel(final TextBoxEditor editor){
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
			gr.drawLine(x+w-1,y,x+w-1,y+h);
		}else{
			gr.setColor(editor.canvasColor);
		}
		if (editor.selected){
			gr.setColor(Color.BLACK);
			// The diameter is the panel width and the top edge is h/2-w/2. A 10x40 panel gets its
			// outline at 0,15 with size 9 and its fill at 1,16 with size 8.
			gr.drawOval(x,y-w2+h2,w-1,w-1);
			gr.setColor(Color.WHITE);
			gr.fillOval(x+1,y-w2+h2+1,w-2,w-2);
		}
    }
}
