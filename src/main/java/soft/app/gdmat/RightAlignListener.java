/*
 * Applies right alignment to the focused text box and sets its keep-aspect flag from the firing
 * action's selected state, after clearing its handle and lock flags. If the alignment group has no
 * selection afterwards, left alignment is applied and the left button is selected.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.text.StyleConstants;
import javax.swing.text.StyledEditorKit;

final class RightAlignListener implements ActionListener {
    private MainFrame owner;

    public final void actionPerformed(ActionEvent e) {
        if (MapCanvas.focusedBox != null) {
            MapCanvas.focusedBox.setShowHandles(false);
            MapCanvas.focusedBox.setLockPosition(false);
            MapCanvas.focusedBox.setLockSize(false);
            // The event source must be an EditAction, or this cast throws.
            MapCanvas.focusedBox.setKeepAspect(((EditAction)e.getSource()).isSelected());

            // The kit acts on the text component that last had focus, because the event source is
            // not a pane.
            new StyledEditorKit.AlignmentAction("Alignment", StyleConstants.ALIGN_RIGHT).actionPerformed(e);

            if (owner.alignGroup.selected == null) {
                // This fallback event names the box's pane as its source.
                new StyledEditorKit.AlignmentAction("Alignment", StyleConstants.ALIGN_LEFT).actionPerformed(
                        new ActionEvent(MapCanvas.focusedBox.getEditorPane(), ActionEvent.ACTION_PERFORMED, null, System.currentTimeMillis(), -1));

                owner.leftButton.setSelected(true);
            }
        }
    }

     RightAlignListener(MainFrame frame) {
        owner = frame;
    }
}
