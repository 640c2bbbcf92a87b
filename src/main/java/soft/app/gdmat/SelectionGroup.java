package soft.app.gdmat;

import java.util.Vector;

public final class SelectionGroup {
    
    private StoryElement selected;
    boolean exclusive;
    
    public SelectionGroup() {
        new Vector<>();
        this.selected = null;
        this.exclusive = true;
    }
    
    public final void select(StoryElement B,boolean x) {
        if (this.exclusive && x && B != null && B != this.selected) {
            StoryElement C = this.selected;
            this.selected = B;
            if (C != null) {
                C.setHovered(false);
            }
        }
        B.setHovered(x);
    }
    
};
