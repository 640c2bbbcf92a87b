/*
 * Paints a button as a colour swatch of the owner dialog's borderColor, read afresh on every
 * repaint.
 */
package soft.app.gdmat;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JButton;

final class AltColorSwatchButton extends JButton {
    
    private TextBoxFormatDialog owner;
    
    AltColorSwatchButton(TextBoxFormatDialog o) { owner = o; }
    
    @Override
    public final void paintComponent(Graphics g) {
        Graphics2D g2d = (Graphics2D) g;

        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);


        // super.paintComponent is never called, so no usual button face or text appears; the 25x15
        // outline covers the same pixels as the 26x16 fill, x 2 to 27 and y 2 to 17.
        g2d.setColor(owner.borderColor);
        g2d.fillRect(2, 2, 26, 16);
        g2d.setColor(Color.BLACK);
        g2d.drawRect(2, 2, 25, 15);
    }
    
}
