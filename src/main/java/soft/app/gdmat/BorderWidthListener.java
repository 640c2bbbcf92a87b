package soft.app.gdmat;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class BorderWidthListener implements ChangeListener {


    private PreferencesDialog owner;
    private TextBoxFormatDialog textBoxOwner;
    private ImageFormatDialog imageOwner;

    BorderWidthListener(PreferencesDialog dialog) {
        owner = dialog;
    }

    BorderWidthListener(TextBoxFormatDialog dialog) {
        textBoxOwner = dialog;
    }

    BorderWidthListener(ImageFormatDialog dialog) {
        imageOwner = dialog;
    }

    @Override
    public final void stateChanged(ChangeEvent changeEvent) {
        if (textBoxOwner != null) {
            // applied marks the text box settings as modified
            textBoxOwner.applied = true;
            textBoxOwner.borderWidth = (int) textBoxOwner.borderWidthSpinner.getValue();
            return;
        }
        if (imageOwner != null) {
            // resizeEnabled marks the image box settings as modified
            imageOwner.resizeEnabled = true;
            imageOwner.borderWidth = (int) imageOwner.borderWidthSpinner.getValue();
            return;
        }
        PreferencesDialog d = owner;
        d.boxBorderWidth = (int) d.borderWidthSpinner.getValue();
    }

}
