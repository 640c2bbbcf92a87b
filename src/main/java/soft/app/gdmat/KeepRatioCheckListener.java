/*
 * Receives item events and takes no action on them.
 */
package soft.app.gdmat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class KeepRatioCheckListener implements ItemListener {


    @Override
    public final void itemStateChanged(ItemEvent itemEvent) {
    }
}
