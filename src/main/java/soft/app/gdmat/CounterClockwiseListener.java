/*
 * Mirrors the clockwise listener for the other box: it keeps the two 90-degree checkboxes mutually
 * exclusive and copies the counter-clockwise box's state into the owner dialog's
 * rotate90CounterClockwise flag. The constructor used decides the owner, and a non-null imageOwner
 * selects the image branch, which also recomputes the rotated size. The guard flag is held while
 * the clockwise box is unticked, so the event that fires is dropped by the paired listener.
 */
package soft.app.gdmat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * This class is the listener for the counter-clockwise check box.
 */
final class CounterClockwiseListener implements ItemListener {

    // ------------------------------
    // Constructors
    // ------------------------------

    CounterClockwiseListener(final TextBoxFormatDialog topLevel){

        this.owner = topLevel;
    }

    /**
     * owner stays null; the non-null imageOwner routes every event to the image branch.
     */
    CounterClockwiseListener(final ImageFormatDialog topLevel){

        this.imageOwner = topLevel;
    }

    // ------------------------------
    // Member methods
    // ------------------------------

    public final void itemStateChanged(final ItemEvent evt) {
        if(this.imageOwner != null){
            final ImageFormatDialog dialog = this.imageOwner;
            // Returns while updating is held, so unticking the clockwise box from either listener
            // does not recurse.
            if(dialog.updating) return;
            dialog.updating = true;
            dialog.modified = true;
            // Both boxes ticked means this one was just ticked, so it wins and the clockwise box
            // and flag are cleared.
            if(dialog.counterClockwiseCheck.isSelected() &&
               dialog.clockwiseCheck.isSelected()){
                dialog.clockwiseCheck.setSelected(false);
                dialog.rotate90Clockwise = false;
            }
            // Taken from the checkbox, so the flag is false after unticking and true after
            // ticking.
            dialog.rotate90CounterClockwise = dialog.counterClockwiseCheck.isSelected();
            // Recomputed after both flags are set, so at most one 90-degree turn is counted.
            dialog.recalculateRotatedSize();
            dialog.updating = false;
            return;
        }

        // Text-box branch: skips events raised during setup or while a sibling listener holds
        // init.
        if(this.owner.init) return;

        this.owner.init = true;

        this.owner.applied = true;

        // Same rule as the image branch: the box just ticked keeps its tick.
        if(this.owner.counterClockwiseCheck.isSelected() &&
           this.owner.clockwiseCheck.isSelected()){

            this.owner.clockwiseCheck.setSelected(false);

            this.owner.rotate90Clockwise = false;
        }

        this.owner.rotate90CounterClockwise = this.owner
                                        .counterClockwiseCheck
                                        .isSelected();

        // Released only after the clockwise box has been changed, so the event that change fires
        // was ignored.
        this.owner.init = false;
    }

    // ------------------------------
    // Field declarations
    // ------------------------------

    // We need to keep a reference to the top level class
    private TextBoxFormatDialog owner;

    // or to the image format dialog
    private ImageFormatDialog imageOwner;

} // End class CounterClockwiseListener
