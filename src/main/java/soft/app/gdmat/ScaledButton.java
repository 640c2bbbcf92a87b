/*
 * Button painted through a Graphics scaled by the owner's zoom on both axes, so at zoom 2 its face
 * is drawn twice as large.
 */
package soft.app.gdmat;

import java.awt.Graphics2D;

import javax.swing.JButton;

final class ScaledButton extends JButton {
    private TextBoxEditor owner;

    
    ScaledButton(TextBoxEditor p) {
        super();
        owner = p;
    }

    
    protected final void paintComponent(java.awt.Graphics g) {
        Graphics2D g2d = (Graphics2D) g;
        g2d.scale(owner.getZoom(), owner.getZoom());
        super.paintComponent(g2d);
    }


}
