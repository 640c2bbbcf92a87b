/*
 * Raises the left indent of the paragraph at the caret in the focused box's text pane by 20 each
 * time it fires.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextPane;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

final class IndentIncreaseListener implements ActionListener {
    public void actionPerformed(ActionEvent e) {
        if (MapCanvas.focusedBox == null) {
            return;
        }

        JTextPane pane = (JTextPane) MapCanvas.focusedBox.getEditorPane();
        if (pane == null) {
            return;
        }

        // Reads the current indent, so 0 becomes 20 and 20 becomes 40.
        float f = StyleConstants.getLeftIndent(pane.getParagraphAttributes());
        f += 20f;

        SimpleAttributeSet s = new SimpleAttributeSet();
        StyleConstants.setLeftIndent(s, f);
        // Passing false merges only the new indent and keeps the paragraph's other attributes.
        pane.setParagraphAttributes(s, false);
    }
}
