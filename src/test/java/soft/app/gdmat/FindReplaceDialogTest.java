/*
 * Drives FindReplaceDialog against the two-box main window that MapCanvasTest builds before each
 * test and tears down after, sharing its static frame, first and second. Each test goes through
 * open, which sets the active box, calls the frame's find or replace action, picks the showing
 * dialog and types the search text. It then calls findNext, findNext(true) or the replace button
 * directly and checks the selection in the boxes. The box texts are "Hello world, the cat sat on
 * the mat." and "Another box with a cat and category."
 */
package soft.app.gdmat;

import static org.junit.Assert.assertEquals;
import static soft.app.gdmat.MapCanvasTest.edt;
import static soft.app.gdmat.MapCanvasTest.find;
import static soft.app.gdmat.MapCanvasTest.first;
import static soft.app.gdmat.MapCanvasTest.frame;
import static soft.app.gdmat.MapCanvasTest.second;
import static soft.app.gdmat.TextBoxEditorTest.text;

import java.awt.Window;

import javax.swing.JCheckBox;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Find and replace over the boxes of the main window, as Edit > Find and Replace set the dialog up. */
public class FindReplaceDialogTest {

    /**
     * The dialog the last open call found; open disposes it first, so the window scan cannot pick
     * it up again.
     */
    private FindReplaceDialog dialog;

    @Before
    public void setUp() throws Exception {
        MapCanvasTest.showWindowWithTwoBoxes();
    }

    @After
    public void tearDown() throws Exception {
        MapCanvasTest.closeWindows();
    }

    /** Edit > Find (1) or Replace (2) with the box active, and the search text typed. */
    private void open(int type, TextBoxEditor box, String search) {
        // A disposed dialog no longer shows, so the scan below can only select the newly shown
        // one.
        if (dialog != null) {
            dialog.dispose();
        }
        // Set before showFind or showReplace, as the box they act from.
        MapCanvas.focusedBox = box;
        if (type == 1) {
            frame.showFind();
        } else {
            frame.showReplace();
        }
        // If more than one dialog shows, the last in Window.getWindows order wins; if none shows,
        // dialog keeps its old value.
        for (Window w : Window.getWindows()) {
            if (w instanceof FindReplaceDialog && w.isShowing()) {
                dialog = (FindReplaceDialog) w;
            }
        }
        typeSearch(search);
    }

    /**
     * Type 1 writes into the find panel's combo, any other type into the replace panel's.
     */
    private void typeSearch(String search) {
        (dialog.dialogType == 1 ? dialog.searchCombo1 : dialog.searchCombo2).getEditor().setItem(search);
        dialog.searchText = null; // as the combo's key listener does
    }

    private static String selected(TextBoxEditor box) {
        return box.getEditorPane().getSelectedText();
    }

    /**
     * Looks the box up by component name, such as caseCheck1, anywhere in the content pane; an
     * unknown name yields null and a NullPointerException.
     */
    private void check(String name, boolean on) {
        find(dialog.getContentPane(), JCheckBox.class, name).setSelected(on);
    }

    @Test
    public void findsNextAndPreviousInTheCurrentBoxOrInAllBoxes() throws Exception {
        edt(() -> {
            // In the first box "the" starts at 13, since "Hello world, " is 13 characters, and
            // again at 28; searching backward from 28 returns to 13.
            open(1, first, "the");
            dialog.findNext();
            assertEquals(13, first.getEditorPane().getSelectionStart());
            dialog.findNext();
            assertEquals(28, first.getEditorPane().getSelectionStart());
            dialog.findNext(true);
            assertEquals(13, first.getEditorPane().getSelectionStart());

            typeSearch("cat");
            dialog.whereCombo1.setSelectedIndex(1); // all boxes: from the first box on
            dialog.findNext();
            assertEquals(17, first.getEditorPane().getSelectionStart());
            dialog.findNext(); // no more in the first box: on to the second
            dialog.findNext();
            assertEquals("cat", selected(second));
            // The second box's "cat" starts at 19, after the 19 characters of "Another box with a
            // ".
            assertEquals(19, second.getEditorPane().getSelectionStart());
        });
    }

    @Test
    public void allBoxesSearchGoesOnFromTheActiveBoxToTheOthers() throws Exception {
        edt(() -> {
            open(1, first, "cat");
            dialog.whereCombo1.setSelectedIndex(1);
            // The test keeps the same dialog object, so showFind is expected to bring it back with
            // All boxes still chosen, now starting from the second box.
            MapCanvas.focusedBox = second; // Edit > Find again, from the second box
            frame.showFind();
            dialog.findNext();
            dialog.findNext();
            // The second match in the second box is the "cat" inside "category", at 27.
            assertEquals(27, second.getEditorPane().getSelectionStart());
            dialog.findNext(); // no more in the second box: on to the first
            dialog.findNext();
            assertEquals("cat", selected(first));
            assertEquals(17, first.getEditorPane().getSelectionStart());
        });
    }

    @Test
    public void matchCaseAndWholeWordNarrowTheMatch() throws Exception {
        edt(() -> {
            JTextComponent pane = second.getEditorPane();
            // In "Cat category cat" the plain search stops at "Cat" (0), match case at the "cat"
            // inside "category" (4), and whole word passes over "category" to 13.
            MapCanvasTest.type(second, "Cat category cat");
            open(1, second, "cat");
            dialog.findNext();
            assertEquals(0, pane.getSelectionStart());

            // Each open disposes the old dialog, so options checked on it do not carry over.
            open(1, second, "cat");
            check("caseCheck1", true);
            dialog.findNext();
            assertEquals(4, pane.getSelectionStart());

            open(1, second, "cat");
            check("wholeCheck1", true);
            dialog.findNext();
            dialog.findNext(); // "category" is not a whole word match
            assertEquals(13, pane.getSelectionStart());
            dialog.findNext(true);
            assertEquals(0, pane.getSelectionStart());
        });
    }

    @Test
    public void replaceChangesTheMatchAndFindsTheNextOne() throws Exception {
        edt(() -> {
            open(2, first, "the");
            dialog.replaceCombo.getEditor().setItem("a");
            dialog.replaceButton.doClick(); // finds
            dialog.replaceButton.doClick(); // replaces, finds the next
            javax.swing.text.Document text = first.getEditorPane().getDocument();
            try {
                // trim leaves out whitespace around the text, so only the typed words are
                // compared; the "the" at 13 became "a" and the selection moved to the next "the".
                assertEquals("Hello world, a cat sat on the mat.", text.getText(0, text.getLength()).trim());
            } catch (javax.swing.text.BadLocationException e) {
                throw new IllegalStateException(e);
            }
            assertEquals("the", selected(first));
        });
    }

    @Test
    public void replaceAfterAnEmptySearchFindsTheMatchBeforeItReplaces() throws Exception {
        edt(() -> {
            open(2, first, "");
            dialog.findNext(); // finds the empty text at the caret
            typeSearch("the");
            dialog.replaceButton.setEnabled(true); // as typing the search text does
            dialog.replaceCombo.getEditor().setItem("a");
            dialog.replaceButton.doClick(); // finds, replaces nothing
            // After the first click the text is unchanged and "the" at 13 is selected; only the
            // second click replaces it.
            assertEquals("Hello world, the cat sat on the mat.", text(first));
            assertEquals("the", selected(first));
            dialog.replaceButton.doClick(); // replaces the match
            assertEquals("Hello world, a cat sat on the mat.", text(first));
        });
    }
}
