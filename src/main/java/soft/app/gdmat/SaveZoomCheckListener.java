/*
 * Keeps the preferences dialog's saveZoom flag equal to its check box: a SELECTED event sets it
 * true and DESELECTED sets it false.
 */
package soft.app.gdmat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class SaveZoomCheckListener implements ItemListener {

    private PreferencesDialog owner;

    SaveZoomCheckListener(PreferencesDialog dialog) {
        owner = dialog;
    }

    public final void itemStateChanged(ItemEvent itemEvent) {
        owner.saveZoom = itemEvent.getStateChange() == ItemEvent.SELECTED;
    }
}
