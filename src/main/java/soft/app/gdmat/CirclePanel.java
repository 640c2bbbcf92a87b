/*
 * Paints a circle filling the panel, black outline over white fill, while the editor is selected,
 * and a one-pixel mark at the bottom-left when the editor has a border.
 */
package soft.app.gdmat;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

final class CirclePanel extends JPanel{
	private TextBoxEditor editor;	
	CirclePanel(final TextBoxEditor editor){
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
			// The outline uses w-1 and h-1 so its right and bottom edges stay inside the panel,
			// and the fill is inset by one pixel so the outline shows. A 10x10 panel gets a 9x9
			// outline at 0,0 and an 8x8 fill at 1,1.
			gr.drawOval(x,y,w-1,h-1);
			gr.setColor(Color.WHITE);
			gr.fillOval(x+1,y+1,w-2,h-2);
		}
		if (editor.borderWidth>0){
			gr.setColor(editor.borderColor);
			gr.drawLine(x,y+h-1,x,y+h-1);
			gr.drawLine(x,y+h-1,x,y+h);
		}
    }
}
