package soft.app.gdmat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Item listener that ignores state changes.
 */
final class TransparentCheckListener implements ItemListener {
    /**
     * Both SELECTED and DESELECTED events arrive here and change nothing.
     */
    @Override
    public final void itemStateChanged(ItemEvent e) {
    }
}
