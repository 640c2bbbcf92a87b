/*
 * Fills the whole panel with the owner's canvas colour, but only while the owner reports itself
 * opaque; otherwise the panel draws nothing at all.
 */
package soft.app.gdmat;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

final class OpaqueBackgroundPanel extends JPanel {
    private TextBoxEditor owner;


    OpaqueBackgroundPanel(TextBoxEditor p) {
        super();
        owner = p;
    }

    
    public final void paintComponent(java.awt.Graphics g) {
        if (g == null) return ;
        // The owner's opacity decides this, not the panel's own, and no background is laid down
        // first because super.paintComponent is never called.
        if (! owner.isOpaque()) return ;
        Graphics2D g2d = (Graphics2D) g;
        
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                             RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                             RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g2d.setStroke(new BasicStroke(
                    (float) 1.0, BasicStroke.CAP_ROUND,
                    BasicStroke.JOIN_ROUND));
        int w = this.getWidth();
        int h = this.getHeight();
        g2d.setColor(owner.canvasColor);
        g2d.fillRect(0, 0, w, h);
    }


}
