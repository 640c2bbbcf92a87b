package soft.app.gdmat;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BorderColorListener2 implements ActionListener {


    private PreferencesDialog owner;

    BorderColorListener2(PreferencesDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        PreferencesDialog d = owner;
        d.colorChooser.setTitle("Select Border Color");

        d.colorChooser.setColor(d.boxBorderColor);
        Color c = d.colorChooser.chooseColor();
        if (c != null) {
            d.boxBorderColor = c;
        }

    }
}
