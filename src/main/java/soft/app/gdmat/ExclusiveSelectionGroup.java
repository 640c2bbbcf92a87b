/*
 * Keeps at most one selected StoryElement, deselecting the previous one when another is selected.
 */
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
    
    public final void select(StoryElement element,boolean state) {
        if (this.exclusive && state && element != null && element != this.selected) {
            StoryElement previous = this.selected;
            // The new element is recorded before the old one is deselected, because that
            // deselection calls back into select with false and must not clear the new selection.
            this.selected = element;
            if (previous != null) {
                previous.setSelected(false);
            }
        } else if (state == false && element == this.selected) {
            this.selected = null;
        }
        element.setSelected(state);
    }
    
};
