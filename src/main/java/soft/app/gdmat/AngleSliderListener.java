/*
 * Keeps a TextBoxFormatDialog's angle combo and rotation in step with its angle slider, and marks
 * the dialog as applied on every slider change.
 */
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
        
        // The combo's item listeners are taken off while the boxed slider value is selected and
        // put back after, so this programmatic selection does not run them.
        ItemListener[] listeners = owner.angleCombo.getItemListeners();
        
        for (int i = 0; i < listeners.length; i++) {
            owner.angleCombo.removeItemListener(listeners[i]);
        }
        
        owner.angleCombo.setSelectedItem(value);
        
        for (int i = 0; i < listeners.length; i++) {
            owner.angleCombo.addItemListener(listeners[i]);
        }
        
        owner.rotation = value;
        
    }
    
}
