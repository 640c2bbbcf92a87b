/*
 * Opens the dialog's shared colour chooser on the current box background colour and keeps the
 * colour picked, which BackColorButton paints; a cancelled chooser returns null and leaves the
 * colour unchanged.
 */
package soft.app.gdmat;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BackColorButtonListener implements ActionListener {


    private PreferencesDialog owner;

    BackColorButtonListener(PreferencesDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        PreferencesDialog d = owner;
        d.colorChooser.setTitle("Select Background Color");
        d.colorChooser.setColor(d.boxBackColor);
        Color c = d.colorChooser.showDialog();
        if (c != null) {
            d.boxBackColor = c;
        }
    }
}
