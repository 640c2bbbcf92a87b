/*
 * Sets the dialog's chooser back to its stored selectedColor when the reset action fires.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetListener implements ActionListener {

    private ColorChooserDialog dialog;

    ResetListener(ColorChooserDialog dialog) {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent e) {
        dialog.colorChooser.setColor(dialog.selectedColor);
    }
}
