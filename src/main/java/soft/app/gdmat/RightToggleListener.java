/*
 * When the toggle changes and a box has focus, clears that box's handle and lock flags and sets
 * keep-aspect to whether the toggle became selected.
 */
package soft.app.gdmat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class RightToggleListener implements ItemListener {
    public final void itemStateChanged(ItemEvent event) {
        if (MapCanvas.focusedBox != null) {
            MapCanvas.focusedBox.setShowHandles(false);
            MapCanvas.focusedBox.setLockPosition(false);
            MapCanvas.focusedBox.setLockSize(false);

            MapCanvas.focusedBox.setKeepAspect(event.getStateChange() == ItemEvent.SELECTED);
        }
    }
}
