/*
 * Keeps a rotation angle in step with the angle combo box for whichever of two dialogs the
 * listener was built with; the image branch runs whenever imageOwner is non-null. Each branch
 * raises its dialog's guard flag (updating or init) before touching other widgets, so events those
 * changes fire back into this or sibling listeners return at once, and clears it at the end. The
 * selected text is parsed as a double, pushed to the dial or preview panel and stored on the
 * dialog; the image branch also recomputes the rotated size.
 */
package soft.app.gdmat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * This class is the listener for the angle combo.
 */
final class AngleComboListener implements ItemListener {

    // ------------------------------
    // Constructors
    // ------------------------------

    AngleComboListener(final TextBoxFormatDialog topLevel){

        this.owner = topLevel;
    }

    /**
     * Only imageOwner is set here and owner stays null, so every event for this instance takes the
     * image branch.
     */
    AngleComboListener(final ImageFormatDialog topLevel){

        this.imageOwner = topLevel;
    }

    // ------------------------------
    // Member methods
    // ------------------------------

    public final void itemStateChanged(final ItemEvent evt) {
        if(this.imageOwner != null){
            final ImageFormatDialog dialog = this.imageOwner;
            // Returns while a listener holds updating, so the setSelectedIndex call below, which
            // fires this listener again, does nothing.
            if(dialog.updating) return;
            dialog.updating = true;
            dialog.modified = true;
            if(evt.getStateChange() == ItemEvent.SELECTED){
                // The item is read as text and parsed, so an item of "45" gives 45.0.
                dialog.rotationAngle = Double.parseDouble(dialog.angleCombo
                                       .getSelectedItem().toString());
                dialog.angleDial.setAngle(dialog.rotationAngle);
                // Any text that parses to zero, such as "0.0", moves the selection to the first
                // entry.
                if(dialog.rotationAngle == 0.0D)
                    dialog.angleCombo.setSelectedIndex(0);
                dialog.recalculateRotatedSize();
            }
            dialog.updating = false;
            return;
        }

        // Text-box branch: skips events raised while init is held during setup or by this or a
        // sibling listener.
        if(this.owner.init) return;

        this.owner.applied = true;

        this.owner.init = true;

        if(evt.getStateChange() == ItemEvent.SELECTED){
            this.owner.previewPanel.setAngle
                (Double.parseDouble(this.owner.angleCombo
                                    .getSelectedItem().toString()));

            // Parses the same selected item again, so the preview angle and the stored rotation
            // always match.
            this.owner.rotation = Double.parseDouble(this.owner
                                       .angleCombo.getSelectedItem()
                                       .toString());

            if(this.owner.rotation == 0.0D)
                this.owner.angleCombo.setSelectedIndex(0);
        }

        this.owner.init = false;
    }

    // ------------------------------
    // Field declarations
    // ------------------------------

    // We need to keep a reference to the top level class
    private TextBoxFormatDialog owner;

    // or to the image format dialog
    private ImageFormatDialog imageOwner;

} // End class AngleComboListener
