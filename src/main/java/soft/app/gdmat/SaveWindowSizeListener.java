/*
 * Mirrors a toggle's state into the dialog's saveWindowSize flag on each item event.
 */
package soft.app.gdmat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class SaveWindowSizeListener implements ItemListener {

    SaveWindowSizeListener(CanvasPreferencesDialog parent) {
        owner = parent;
    }
    public final void itemStateChanged(ItemEvent itemevent) {
        // A SELECTED change sets the flag to true, and any other change sets it to false.
        owner.saveWindowSize = itemevent.getStateChange() == ItemEvent.SELECTED;
    }

    private CanvasPreferencesDialog owner;
}
