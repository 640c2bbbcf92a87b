package soft.app.gdmat;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class BorderWidthListener implements ChangeListener {


    private PreferencesDialog owner;

    BorderWidthListener(PreferencesDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void stateChanged(ChangeEvent changeEvent) {
        PreferencesDialog d = owner;
        d.boxBorderWidth = (int) d.borderWidthSpinner.getValue();
    }

}
