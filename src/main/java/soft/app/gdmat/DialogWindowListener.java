/*
 * Handles a window-close request for a color chooser or a text box format dialog, depending on the
 * constructor used.
 */
package soft.app.gdmat;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.Serializable;

final class DialogWindowListener extends WindowAdapter implements Serializable {

    private ColorChooserDialog dialog;

    // We need to keep a reference to the top level class
    private TextBoxFormatDialog owner;

    DialogWindowListener(ColorChooserDialog dialog) {
        this.dialog = dialog;
    }

    DialogWindowListener(final TextBoxFormatDialog topLevel){

        super();

        this.owner = topLevel;
    }

    @Override
    public final void windowClosing(WindowEvent e) {

        // A text box owner closes with result -1; otherwise the color dialog's cancel button is
        // clicked with zero press delay, and the window is hidden.
        if (this.owner != null) {
            this.owner.closeWithResult(-1);
            return;
        }
        dialog.cancelButton.doClick(0);
        e.getWindow().hide();
    }
}
