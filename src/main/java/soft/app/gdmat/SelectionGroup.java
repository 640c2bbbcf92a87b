/*
 * Tracks which StoryElement is hovered. While exclusive is set, hovering a new element un-hovers
 * the previous one, and ButtonMouseListener turns exclusive off for the length of a press.
 */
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
    
    public final void select(StoryElement element,boolean select) {
        if (this.exclusive && select && element != null && element != this.selected) {
            StoryElement previous = this.selected;
            this.selected = element;
            if (previous != null) {
                previous.setHovered(false);
            }
        }
        // A false call only clears the element's hover; the stored element is kept.
        element.setHovered(select);
    }
    
};
