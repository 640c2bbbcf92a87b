/*
 * Panel that paints its own background faded by the owner's opacity, and turns transparent when
 * given a null background.
 */
package soft.app.gdmat;

import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Graphics2D;

import javax.swing.JPanel;

final class AlphaPanel extends JPanel {
    private TextBoxEditor owner;


    AlphaPanel(TextBoxEditor p) {
        super();
        owner = p;
    }


    // A null background makes the panel transparent.
    public final void setBackground(java.awt.Color color) {
        this.setOpaque(color != null);
        if (color != null) {
            super.setBackground(color);
        }
    }


    protected final void paintComponent(java.awt.Graphics g) {
        if (g == null) return ;
        Graphics2D g2d = (Graphics2D) g;
        Composite oldComposite = g2d.getComposite();  

        // Opacity is a percentage, so 75 gives alpha 0.75; AlphaComposite.getInstance throws for
        // alpha outside 0 to 1, so the value must stay within 0 to 100.
        float opacityf = owner.getOpacity() / 100.0f;
        g2d.setComposite(AlphaComposite.getInstance(
                    AlphaComposite.SRC_OVER, opacityf));
        super.paintComponent(g2d);

        // Restored so that the border and children, which Swing paints next with this same
        // Graphics, are not faded as well.
        g2d.setComposite(oldComposite);
    }


}
