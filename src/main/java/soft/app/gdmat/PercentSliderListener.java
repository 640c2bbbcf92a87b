package soft.app.gdmat;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class PercentSliderListener implements ChangeListener {
    
    private TextBoxFormatDialog owner;
    
    PercentSliderListener(TextBoxFormatDialog o) { owner = o; }
    
    public final void stateChanged(ChangeEvent e) {
        owner.opaqueFlag = true;
        owner.transparency = owner.transparencySlider.getValue();
        owner.transparencyValue.setText(
            "" + owner.transparencySlider.getValue() + "%");
    }
    
}
