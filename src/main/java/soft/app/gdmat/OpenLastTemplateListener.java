package soft.app.gdmat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class OpenLastTemplateListener implements ItemListener {

    private PreferencesDialog owner;

    OpenLastTemplateListener(PreferencesDialog dialog) {
        owner = dialog;
    }

    public final void itemStateChanged(ItemEvent itemEvent) {
        PreferencesDialog d = owner;
        d.openLastTemplate = itemEvent.getStateChange() == ItemEvent.SELECTED;
    }
}
