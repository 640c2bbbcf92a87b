/*
 * Cancel-button listener shared by three dialog types. Each constructor sets one target field and
 * leaves the others null, so actionPerformed closes whichever dialog was supplied.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelListener implements ActionListener {

    private ColorChooserDialog dialog;
    private CanvasPreferencesDialog canvasDialog;
    private ImageFormatDialog imageDialog;

    CancelListener(ColorChooserDialog dialog) {
        this.dialog = dialog;
    }

    CancelListener(CanvasPreferencesDialog dialog) {
        this.canvasDialog = dialog;
    }

    CancelListener(ImageFormatDialog dialog) {
        this.imageDialog = dialog;
    }

    public final void actionPerformed(ActionEvent e) {
        // Checked in order canvas, image, then color; both close calls pass -1 as the cancel
        // result.
        if (canvasDialog != null) {
            canvasDialog.close(-1);
            return;
        }
        if (imageDialog != null) {
            imageDialog.closeDialog(-1);
            return;
        }
        dialog.dismiss();
    }
}
