package soft.app.gdmat;

import java.util.Vector;

public final class ExclusiveSelectionGroup {
    
    public StoryElement selected;
    private boolean exclusive;
    
    public ExclusiveSelectionGroup() {
        new Vector<>();
        this.selected = null;
        this.exclusive = true;
    }
    
    public final void select(StoryElement B,boolean x) {
        if (this.exclusive && x && B != null && B != this.selected) {
            StoryElement C = this.selected;
            this.selected = B;
            if (C != null) {
                C.setSelected(false);
            }
        } else if (x == false && B == this.selected) {
            this.selected = null;
        }
        B.setSelected(x);
    }
    
};
