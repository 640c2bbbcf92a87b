/*
 * Handles only the APPLY_GRID_SPACING property change, and copies the combo's selected Integer
 * spacing into the canvas snap size. Events for any other property name have no effect.
 */
package soft.app.gdmat;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class GridSpacingPropertyListener implements PropertyChangeListener {
    private MainFrame owner;

    public final void propertyChange(PropertyChangeEvent evt) {
        if ("APPLY_GRID_SPACING".equals(evt.getPropertyName())) {
            owner.canvas.setSnapSize(((Integer) owner.gridSpacingCombo.getSelectedItem()).intValue());
        }
    }

    GridSpacingPropertyListener(MainFrame frame) {
        owner = frame;
    }
}
