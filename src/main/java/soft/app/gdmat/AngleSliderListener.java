package soft.app.gdmat;

import java.awt.event.ItemListener;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class AngleSliderListener implements ChangeListener {
    
    private TextBoxFormatDialog owner;
    
    AngleSliderListener(TextBoxFormatDialog o) { owner = o; }
    
    public final void stateChanged(ChangeEvent e) {
        
        owner.applied = true;
        
        int value = owner.angleSlider.getValue();
        
        ItemListener[] il = owner.angleCombo.getItemListeners();
        
        for (int l = 0; l < il.length; l++) {
            owner.angleCombo.removeItemListener(il[l]);
        }
        
        owner.angleCombo.setSelectedItem(value);
        
        for (int l = 0; l < il.length; l++) {
            owner.angleCombo.addItemListener(il[l]);
        }
        
        owner.rotation = value;
        
    }
    
}
