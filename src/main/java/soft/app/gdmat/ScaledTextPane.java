package soft.app.gdmat;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

import javax.swing.JTextPane;

final class ScaledTextPane extends JTextPane {
    private TextBoxEditor owner;

    // View > Word Wrap; off, a paragraph runs on in one line and the box scrolls sideways.
    static boolean wordWrap = true;

    
    ScaledTextPane(TextBoxEditor p) {
        super();
        owner = p;
    }

    
    // A null background makes the text pane transparent.
    public final void setBackground(java.awt.Color color) {
        this.setOpaque(color != null);
        if (color != null) {
            super.setBackground(color);
        }
    }


    public final boolean getScrollableTracksViewportWidth() {
        return wordWrap ? super.getScrollableTracksViewportWidth()
                : getUI().getPreferredSize(this).width <= getParent().getWidth();
    }


    protected final void paintComponent(java.awt.Graphics g) {
        Graphics2D g2d = (Graphics2D) g;
        Color oldColor = g2d.getColor();  
        Composite oldComposite = g2d.getComposite();

        float opacityf = owner.opacity / 100.0f;
        g2d.setComposite(AlphaComposite.getInstance(
                    AlphaComposite.SRC_OVER, opacityf));
        AffineTransform oldTransform = g2d.getTransform();

        g2d.transform(AffineTransform.getScaleInstance(
                          owner.getZoom(), owner.getZoom()));

        super.paintComponent(g2d);

        g2d.setTransform(oldTransform);

        g2d.setColor(oldColor);
        g2d.setComposite(oldComposite);
    }


}
