/*
 * Checks that a TextUndoManager undoes and redoes a run of typed characters as one step, using its
 * caretTracker and redoTracker actions as the undo and redo commands. The first event-thread task
 * builds the pane, sets bold as the input style and types three characters; the second task undoes
 * while that typing group is still open, then redoes. The enabled states of both actions are
 * asserted after each step, and the redone text must keep its bold attribute.
 */
package soft.app.gdmat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.Test;

public class TextUndoManagerTest {

    private JTextPane pane;
    private TextUndoManager manager;

    @Test
    public void typingIsUndoneAndRedoneAsOneStep() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            pane = new JTextPane();
            manager = new TextUndoManager(pane);
            SimpleAttributeSet bold = new SimpleAttributeSet();
            StyleConstants.setBold(bold, true);
            // Bold input attributes make each insert carry a style, so the redo check also covers
            // attributes, not only text.
            pane.setCharacterAttributes(bold, false);
            for (String key : new String[] {"a", "b", "c"}) {
                pane.replaceSelection(key);
            }
        });
        // A separate invokeAndWait, so every edit event from the typing has been delivered before
        // undo is tried.
        SwingUtilities.invokeAndWait(() -> {
            // the typing group is still open, yet it can be undone
            assertTrue(manager.caretTracker.isEnabled());
            // One undo must remove all three characters, leaving nothing further to undo.
            manager.caretTracker.actionPerformed(null);
            assertEquals("", pane.getText());
            assertFalse(manager.canUndo());
            assertFalse(manager.caretTracker.isEnabled());
            assertTrue(manager.redoTracker.isEnabled());

            manager.redoTracker.actionPerformed(null);
            assertEquals("abc", pane.getText());
            // Offset 1 is the character "b", in the middle of the redone run.
            assertTrue(StyleConstants.isBold(((StyledDocument) pane.getDocument()).getCharacterElement(1).getAttributes()));
            assertFalse(manager.redoTracker.isEnabled());
            assertTrue(manager.caretTracker.isEnabled());
        });
    }
}
