/*
 * OK-button listener for three dialog types; the constructor used decides which single target
 * field is non-null.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OkListener implements ActionListener {

    private ColorChooserDialog dialog;
    private CanvasPreferencesDialog canvasDialog;
    private ImageFormatDialog imageDialog;

    OkListener(ColorChooserDialog dialog) {
        this.dialog = dialog;
    }

    OkListener(CanvasPreferencesDialog dialog) {
        this.canvasDialog = dialog;
    }

    OkListener(ImageFormatDialog dialog) {
        this.imageDialog = dialog;
    }

    public final void actionPerformed(ActionEvent e) {
        // Canvas closes with 1 and image with 5, whereas CancelListener passes -1 for both.
        if (canvasDialog != null) {
            canvasDialog.close(1);
            return;
        }
        if (imageDialog != null) {
            // EditorFrame applies the settings when the result is 5
            imageDialog.closeDialog(5);
            return;
        }
        // The color dialog is hidden first, then result is set to 1 for the caller to read.
        dialog.setVisible(false);
        dialog.result = 1;
    }
}
