package soft.app.gdmat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ScrollComboListener implements ItemListener {


    private PreferencesDialog owner;

    ScrollComboListener(PreferencesDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void itemStateChanged(ItemEvent itemEvent) {
        PreferencesDialog d = owner;
        if (itemEvent.getStateChange() == ItemEvent.SELECTED) {
            d.scrollCombo.getSelectedIndex();
        }

    }
}
