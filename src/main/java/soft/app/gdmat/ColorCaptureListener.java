/*
 * Records the chooser's current color when an action fires, so the owner can read it afterwards.
 */
package soft.app.gdmat;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;

import javax.swing.JColorChooser;

final class ColorCaptureListener implements ActionListener, Serializable {

    private JColorChooser chooser;
    /**
     * Stays null until actionPerformed runs; it is package-visible so callers can read it
     * directly.
     */
    Color color;

    public ColorCaptureListener(JColorChooser chooser) {
        this.chooser = chooser;
    }

    public final void actionPerformed(ActionEvent e) {
        color = chooser.getColor();
    }
}
