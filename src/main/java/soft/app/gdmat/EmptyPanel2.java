/*
 * Panel that paints nothing itself, not even its own background.
 */
package soft.app.gdmat;

import javax.swing.JPanel;

final class EmptyPanel2 extends JPanel {
    
    EmptyPanel2() {
        super();
    }

    
    public final void paintComponent(java.awt.Graphics g) {
    }


}
