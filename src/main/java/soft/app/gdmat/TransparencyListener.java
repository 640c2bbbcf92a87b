/*
 * On each slider change, marks the TextBoxFormatDialog as applied, stores the slider value as its
 * opacity and shows it as a percentage; for example, 40 becomes "40%".
 */
package soft.app.gdmat;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class TransparencyListener implements ChangeListener {
    
    private TextBoxFormatDialog owner;
    
    TransparencyListener(TextBoxFormatDialog o) { owner = o; }
    
    public final void stateChanged(ChangeEvent e) {
        owner.applied = true;
        owner.opacity = owner.transparencySlider.getValue();
        owner.transparencyValue.setText(
            "" + owner.transparencySlider.getValue() + "%");
    }
    
}
