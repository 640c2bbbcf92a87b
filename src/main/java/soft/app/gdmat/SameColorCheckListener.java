package soft.app.gdmat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Item listener that ignores state changes.
 */
final class SameColorCheckListener implements ItemListener {
    /**
     * Empty: toggling the checkbox changes no state through this listener.
     */
    @Override
    public final void itemStateChanged(ItemEvent e) {
    }
}
