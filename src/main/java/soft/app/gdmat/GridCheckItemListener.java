package soft.app.gdmat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class GridCheckItemListener implements ItemListener {
    
    private GridControls controls;
    
    GridCheckItemListener(GridControls Controls) {
        super();
        this.controls = Controls;
    }
    
    @Override
    public final void itemStateChanged(ItemEvent evt) {
        GridControls B = this.controls;
        boolean x = evt.getStateChange() == ItemEvent.SELECTED;
        B.gridEnabled = x;
        B.spaceSpinner.setEnabled(x && B.isEnabled());
        B.setSelected(x);
    }
    
};
