/*
 * Window listener that sends a close request on a color chooser dialog to that dialog's dismiss
 * method.
 */
package soft.app.gdmat;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class DialogWindowCloseListener extends WindowAdapter {

    private ColorChooserDialog dialog;

    DialogWindowCloseListener(ColorChooserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void windowClosing(WindowEvent e) {
        dialog.dismiss();
    }
}
