package soft.app.gdmat;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.Serializable;

final class DialogWindowListener extends WindowAdapter implements Serializable {

    private ColorChooserDialog dialog;

    DialogWindowListener(ColorChooserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void windowClosing(WindowEvent e) {

        dialog.cancelButton.doClick(0);
        e.getWindow().hide();
    }
}
