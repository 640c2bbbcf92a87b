/*
 * Item listener whose handler does nothing, so attaching it adds no behaviour.
 */
package soft.app.gdmat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class NoOpItemListener2 implements ItemListener {

    public final void itemStateChanged(final ItemEvent evt) {
    }
}
