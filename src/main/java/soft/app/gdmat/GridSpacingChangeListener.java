/*
 * On any change event, sets the canvas snap size to the Integer selected in the grid spacing
 * combo; a null selection throws on unboxing.
 */
package soft.app.gdmat;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class GridSpacingChangeListener implements ChangeListener {
    private MainFrame owner;

    public final void stateChanged(ChangeEvent e) {
        owner.canvas.setSnapSize(((Integer) owner.gridSpacingCombo.getSelectedItem()).intValue());
    }

    GridSpacingChangeListener(MainFrame frame) {
        owner = frame;
    }
}
