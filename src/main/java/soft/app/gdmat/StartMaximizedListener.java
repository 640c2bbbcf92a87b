package soft.app.gdmat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class StartMaximizedListener implements ItemListener {

    private PreferencesDialog owner;

    StartMaximizedListener(PreferencesDialog dialog) {
        owner = dialog;
    }

    public final void itemStateChanged(ItemEvent itemEvent) {
        PreferencesDialog d = owner;
        d.startMaximized = itemEvent.getStateChange() == ItemEvent.SELECTED;
    }
}
