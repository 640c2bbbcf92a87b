/*
 * Paints a vertical line down the left edge while the owner's border width is above zero. While
 * the owner is selected, it also paints a round selection handle centred down the panel.
 */
package soft.app.gdmat;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

final class VerticalRulerPanel extends JPanel {
    private TextBoxEditor owner;


    VerticalRulerPanel(TextBoxEditor p) {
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
        int halfW = w / 2;
        int halfH = h / 2;
        g2d.setColor(owner.canvasColor);
        if (owner.borderWidth > 0) {
            g2d.setColor(owner.borderColor);
            g2d.drawLine(0, 0, 0, h);
        }
        else {
            g2d.setColor(owner.canvasColor);
        }
        if (owner.selected) {
            g2d.setColor(Color.BLACK);
            // The circle's diameter is the panel's width, and its top is half the height less half
            // the width; a 10 by 40 panel gets a 9-pixel ring at y 15 and an 8-pixel fill at x 1,
            // y 16.
            g2d.drawOval(0, halfH - halfW, w - 1, w - 1);
            g2d.setColor(Color.WHITE);
            g2d.fillOval(1, halfH - halfW + 1, w - 2, w - 2);
        }
    }


}
