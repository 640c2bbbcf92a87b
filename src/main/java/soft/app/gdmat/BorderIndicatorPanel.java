/*
 * Paints a round selection handle that fills the panel while the owner is selected. While the
 * owner's border width is above zero, it also paints short strokes in the border colour at the
 * top-right corner. Colours and flags are read from the owner on each paint.
 */
package soft.app.gdmat;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

final class BorderIndicatorPanel extends JPanel {
    private TextBoxEditor owner;


    BorderIndicatorPanel(TextBoxEditor p) {
        super();
        owner = p;
    }


    public final void paintComponent(java.awt.Graphics g) {
        if (g == null) return ;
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

        g2d.setColor(owner.borderColor);
        if (owner.selected) {
            g2d.setColor(Color.BLACK);
            // The black ring spans the bounds less one pixel and the white fill is inset by one,
            // so the ring stays visible; an 8 by 8 panel gets a 7 by 7 ring and a 6 by 6 fill at
            // (1,1).
            g2d.drawOval(0, 0, w - 1, h - 1);
            g2d.setColor(Color.WHITE);
            g2d.fillOval(1, 1, w - 2, h - 2);
        }

        if (owner.borderWidth > 0) {
            g2d.setColor(owner.borderColor);
            g2d.drawLine(w - 1, 0, w - 1, -1);
            g2d.drawLine(w - 1, 0, w, 0);
        }
    }


}
