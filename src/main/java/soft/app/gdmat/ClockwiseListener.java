/*
 * Keeps the clockwise and counter-clockwise 90-degree checkboxes mutually exclusive and copies the
 * clockwise box's state into the owner dialog's rotate90Clockwise flag. Only the owner passed to
 * the constructor is non-null, and a non-null imageOwner selects the image branch, which also
 * recomputes the rotated size. Each branch raises its guard flag before unticking the other box,
 * so the item event that change fires is ignored by the paired listener, then clears it.
 */
package soft.app.gdmat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * This class is the listener for the clockwise check box.
 */
final class ClockwiseListener implements ItemListener {

    // ------------------------------
    // Constructors
    // ------------------------------

    ClockwiseListener(final TextBoxFormatDialog topLevel){

        this.owner = topLevel;
    }

    /**
     * owner stays null; the non-null imageOwner routes every event to the image branch.
     */
    ClockwiseListener(final ImageFormatDialog topLevel){

        this.imageOwner = topLevel;
    }

    // ------------------------------
    // Member methods
    // ------------------------------

    public final void itemStateChanged(final ItemEvent evt) {
        if(this.imageOwner != null){
            final ImageFormatDialog dialog = this.imageOwner;
            // Returns while the paired listener holds updating, which stops the two listeners from
            // bouncing events between each other.
            if(dialog.updating) return;
            dialog.updating = true;
            dialog.modified = true;
            // When both boxes are ticked the clockwise one has just been ticked, so it wins and
            // the counter-clockwise box and flag are cleared.
            if(dialog.clockwiseCheck.isSelected() &&
               dialog.counterClockwiseCheck.isSelected()){
                dialog.counterClockwiseCheck.setSelected(false);
                dialog.rotate90CounterClockwise = false;
            }
            // Read from the checkbox rather than the event, so unticking gives false and ticking
            // gives true.
            dialog.rotate90Clockwise = dialog.clockwiseCheck.isSelected();
            // Recomputed after both flags are final, so the size reflects at most one 90-degree
            // turn.
            dialog.recalculateRotatedSize();
            dialog.updating = false;
            return;
        }

        // Text-box branch: ignores events raised while init is held, including the one from the
        // sibling listener unticking this box.
        if(this.owner.init) return;

        this.owner.init = true;

        this.owner.applied = true;

        if(this.owner.clockwiseCheck.isSelected() &&
           this.owner.counterClockwiseCheck.isSelected()){

            this.owner.counterClockwiseCheck.setSelected(false);

            this.owner.rotate90CounterClockwise = false;
        }

        this.owner.rotate90Clockwise = this.owner.clockwiseCheck.isSelected();

        // Cleared last so the setSelected(false) above ran while events were still suppressed.
        this.owner.init = false;
    }

    // ------------------------------
    // Field declarations
    // ------------------------------

    // We need to keep a reference to the top level class
    private TextBoxFormatDialog owner;

    // or to the image format dialog
    private ImageFormatDialog imageOwner;

} // End class ClockwiseListener
