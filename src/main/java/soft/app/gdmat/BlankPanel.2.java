package soft.app.gdmat;

import java.awt.Graphics;

import javax.swing.JPanel;

final class BlankPanel extends JPanel {
    
    @Override
    public final void paintComponent(Graphics g) {
    }
    
};
