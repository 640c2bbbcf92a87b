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
        Graphics2D G;
        int W;
        int H;
        if (g == null) {
            return;
        }
        G = (Graphics2D)g;
        G.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        G.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        G.setStroke(new BasicStroke(1.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        W = this.getWidth();
        H = this.getHeight();
        G.setColor(this.frame.canvasColor);
        G.setColor(this.frame.borderColor);
        if (this.frame.selected) {
            G.setColor(Color.BLACK);
            G.drawOval(W-10,H-10,9,9);
            G.setColor(Color.WHITE);
            G.fillOval(W-10+1,H-10+1,8,8);
        }
        if (this.frame.borderWidth > 0) {
            G.setColor(this.frame.borderColor);
            G.drawLine(W-1,H-1,W-0,H-1);
            G.drawLine(W-1,H-1,W-1,H-0);
        }
    }
    
};
