/*
 * Paints a small corner piece for an editor frame. While the frame is selected it draws a white
 * handle circle with a black rim at the bottom-right corner. When the frame's border width is
 * positive it draws border pixels there. It reads the frame's fields on every repaint and keeps no
 * state of its own.
 */
package soft.app.gdmat;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

final class TopLeftCornerPreview extends JPanel {
    
    private EditorFrame frame;
    
    TopLeftCornerPreview(EditorFrame frame) {
        super();
        this.frame = frame;
    }
    
    @Override
    public final void paintComponent(Graphics g) {
        Graphics2D g2d;
        int w;
        int h;
        if (g == null) {
            return;
        }
        g2d = (Graphics2D)g;
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g2d.setStroke(new BasicStroke(1.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        w = this.getWidth();
        h = this.getHeight();
        g2d.setColor(this.frame.canvasColor);
        g2d.setColor(this.frame.borderColor);
        if (this.frame.selected) {
            g2d.setColor(Color.BLACK);
            // For a 20 by 20 panel the rim is drawn at (10,10) with size 9, and the fill sits one
            // pixel inside it at (11,11) with size 8.
            g2d.drawOval(w-10,h-10,9,9);
            g2d.setColor(Color.WHITE);
            g2d.fillOval(w-10+1,h-10+1,8,8);
        }
        if (this.frame.borderWidth > 0) {
            g2d.setColor(this.frame.borderColor);
            // Both lines start at the last pixel (w-1,h-1) and reach one pixel past it, so only
            // the bottom-right corner is coloured.
            g2d.drawLine(w-1,h-1,w-0,h-1);
            g2d.drawLine(w-1,h-1,w-1,h-0);
        }
    }
    
};
