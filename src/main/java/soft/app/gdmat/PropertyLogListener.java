package soft.app.gdmat;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class PropertyLogListener implements PropertyChangeListener {
    public final void propertyChange(PropertyChangeEvent anEvent) {
        // Without a focused box the event is ignored.
        if (MapCanvas.focusedBox != null) {
            // The property name is read but not used
            anEvent.getPropertyName();
        }
    }
}
