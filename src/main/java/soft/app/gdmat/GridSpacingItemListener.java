/*
 * Sets the canvas snap size to the combo's spacing when the item becomes selected, and to 1 when
 * it is deselected, e.g. 20 while checked and 1 after unchecking.
 */
package soft.app.gdmat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class GridSpacingItemListener implements ItemListener {
    private MainFrame owner;

    public final void itemStateChanged(ItemEvent e) {
        owner.canvas.setSnapSize(e.getStateChange() == ItemEvent.SELECTED
                                 ? ((Integer) owner.gridSpacingCombo.getSelectedItem()).intValue() : 1);
    }

    GridSpacingItemListener(MainFrame frame) {
        owner = frame;
    }
}
