/*
 * Paints the trial dialog's white background, then overlays the dialog's image at 40% opacity near
 * the top-left corner, beneath the child components.
 */
package soft.app.gdmat;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

final class BackgroundPanel extends JPanel {
    
    private TrialDialog dialog;
    
    BackgroundPanel(TrialDialog o) { dialog = o; }
    
    @Override
    protected final void paintComponent(Graphics g) {
        Color c = g.getColor();
        try {
            Graphics2D g2d = (Graphics2D) g;
            super.paintComponent(g2d);
            // The old composite is put back afterwards, so the labels and buttons painted later
            // are not drawn translucent.
            Composite comp = g2d.getComposite();
            g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.4f));
            g2d.drawImage(dialog.image, 5, 5, null);
            g2d.setComposite(comp);
        } finally {
            g.setColor(c);
        }
    }
    
}
