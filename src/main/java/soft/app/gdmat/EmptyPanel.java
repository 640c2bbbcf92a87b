/*
 * Overrides paintComponent with an empty body, so the UI delegate never paints the panel's
 * background.
 */
package soft.app.gdmat;

import java.awt.Graphics;

import javax.swing.JPanel;

final class EmptyPanel extends JPanel{
	
	public final void paintComponent(final Graphics g){
    }
}
