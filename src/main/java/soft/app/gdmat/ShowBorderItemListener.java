package soft.app.gdmat;

import java.awt.event.ItemListener;

final class ShowBorderItemListener implements ItemListener {
    private TextBoxEditor owner;

    
    ShowBorderItemListener(TextBoxEditor p) {
        owner = p;
    }

    
    public final void itemStateChanged(java.awt.event.ItemEvent p1) {
        TextBoxEditor.showBorderItemStateChanged(owner, p1);
    }


}
