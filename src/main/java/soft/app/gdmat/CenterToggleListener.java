/*
 * When the toggle changes and a box has focus, clears that box's handle, aspect and size flags and
 * sets its position lock to whether the toggle became selected.
 */
package soft.app.gdmat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class CenterToggleListener implements ItemListener {
    public final void itemStateChanged(ItemEvent itemEvent) {
        if (MapCanvas.focusedBox != null) {
            MapCanvas.focusedBox.setShowHandles(false);
            MapCanvas.focusedBox.setKeepAspect(false);
            MapCanvas.focusedBox.setLockSize(false);

            MapCanvas.focusedBox.setLockPosition(itemEvent.getStateChange() == ItemEvent.SELECTED);
        }
    }
}
