/*
 * Applies the grid check box's state to the grid controls: gridEnabled and the selected state
 * follow it, and the spacing spinner is usable only while the grid is on and the controls are
 * enabled.
 */
package soft.app.gdmat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class GridCheckItemListener implements ItemListener {
    
    private GridControls controls;
    
    GridCheckItemListener(GridControls controls) {
        super();
        this.controls = controls;
    }
    
    @Override
    public final void itemStateChanged(ItemEvent evt) {
        boolean selected = evt.getStateChange() == ItemEvent.SELECTED;
        controls.gridEnabled = selected;
        controls.spaceSpinner.setEnabled(selected && controls.isEnabled());
        controls.setSelected(selected);
    }
    
};
