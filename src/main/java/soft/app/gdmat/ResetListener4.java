package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetListener4 implements ActionListener {
    
    private TextBoxFormatDialog owner;
    
    ResetListener4(TextBoxFormatDialog o) { owner = o; }
    
    public final void actionPerformed(ActionEvent e) {
        
        owner.opaqueFlag = true;
        
        owner.widthSpinner.setValue(owner.originalWidth);
        owner.heightSpinner.setValue(owner.originalHeight);
        
        owner.horizontalFlipCheck.setSelected(false);
        owner.verticalFlipCheck.setSelected(false);
        owner.clockwiseCheck.setSelected(false);
        owner.counterClockwiseCheck.setSelected(false);
        owner.angleCombo.setSelectedItem(0d);
        
    }
    
}
