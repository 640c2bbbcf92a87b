/*
 * Opens the dialog's shared colour chooser on the current box border colour and keeps the colour
 * picked, which BorderColorButton paints; a cancelled chooser returns null and leaves the colour
 * unchanged.
 */
package soft.app.gdmat;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BorderColorButtonListener implements ActionListener {


    private PreferencesDialog owner;

    BorderColorButtonListener(PreferencesDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        PreferencesDialog d = owner;
        d.colorChooser.setTitle("Select Border Color");

        d.colorChooser.setColor(d.boxBorderColor);
        Color c = d.colorChooser.showDialog();
        if (c != null) {
            d.boxBorderColor = c;
        }

    }
}
