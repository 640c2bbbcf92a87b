/*
 * When the toggle changes and a box has focus, clears that box's handle, position and aspect flags
 * and sets its size lock to whether the toggle became selected.
 */
package soft.app.gdmat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class JustifyToggleListener implements ItemListener {
    public final void itemStateChanged(ItemEvent e) {
        if (MapCanvas.focusedBox != null) {
            MapCanvas.focusedBox.setShowHandles(false);
            MapCanvas.focusedBox.setLockPosition(false);
            MapCanvas.focusedBox.setKeepAspect(false);

            MapCanvas.focusedBox.setLockSize(e.getStateChange() == ItemEvent.SELECTED);
        }
    }
}
