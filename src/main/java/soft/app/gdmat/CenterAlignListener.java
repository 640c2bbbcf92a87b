/*
 * Applies centre alignment to the focused text box and sets its position lock from the firing
 * action's selected state, after clearing its handle, aspect and size flags. If the alignment
 * group then has no selection, left alignment is applied and the left button is selected, so one
 * alignment stays marked.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.text.StyleConstants;
import javax.swing.text.StyledEditorKit;

final class CenterAlignListener implements ActionListener {
    private MainFrame owner;

    public final void actionPerformed(ActionEvent evt) {
        if (MapCanvas.focusedBox != null) {
            MapCanvas.focusedBox.setShowHandles(false);
            MapCanvas.focusedBox.setKeepAspect(false);
            MapCanvas.focusedBox.setLockSize(false);
            // The event source must be an EditAction, or this cast throws ClassCastException.
            MapCanvas.focusedBox.setLockPosition(((EditAction) evt.getSource()).isSelected());

            // The source is not a text pane, so the editor kit applies this to the text component
            // that last had focus.
            new StyledEditorKit.AlignmentAction("Alignment", StyleConstants.ALIGN_CENTER).actionPerformed(evt);

            // Nothing selected in the group: fall back to left alignment
            if (owner.alignGroup.selected == null) {
                // This event uses the box's pane as its source, so the kit targets that pane
                // directly.
                new StyledEditorKit.AlignmentAction("Alignment", StyleConstants.ALIGN_LEFT).actionPerformed(
                        new ActionEvent(MapCanvas.focusedBox.getEditorPane(), ActionEvent.ACTION_PERFORMED, null, System.currentTimeMillis(), -1));

                owner.leftButton.setSelected(true);
            }
        }
    }

    CenterAlignListener(MainFrame frame) {
        owner = frame;
    }
}
