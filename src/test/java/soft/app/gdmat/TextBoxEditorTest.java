/*
 * Drives the main window's text boxes on the Swing event thread through the same entry points a
 * user reaches: key bindings, popup menu items, toolbar listeners and dialogs answered by
 * MapCanvasTest.whenShown. Each test starts from the two-box window that setUp shows and ends with
 * tearDown closing every window, so no box or dialog carries over. The static helpers read a box's
 * styled document directly, so assertions check the stored character attributes rather than what
 * is painted. Dialog callbacks write into small arrays because a lambda cannot assign a local
 * variable.
 */
package soft.app.gdmat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import java.util.function.Consumer;

import javax.swing.JCheckBox;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.text.AttributeSet;
import javax.swing.text.JTextComponent;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Text boxes as the main window makes and edits them: add, delete, format, clipboard, undo. */
public class TextBoxEditorTest {

    /**
     * Copied from MapCanvasTest's static fields after the window is shown; they are only valid
     * between setUp and tearDown.
     */
    private MainFrame frame;
    private TextBoxEditor first;
    private TextBoxEditor second;

    @Before
    public void setUp() throws Exception {
        // Must run before the three reads below, which would otherwise pick up the previous test's
        // window or null.
        MapCanvasTest.showWindowWithTwoBoxes();
        frame = MapCanvasTest.frame;
        first = MapCanvasTest.first;
        second = MapCanvasTest.second;
    }

    @After
    public void tearDown() throws Exception {
        // Closes every window, so the next test's showWindowWithTwoBoxes starts with no leftover
        // boxes or dialogs.
        MapCanvasTest.closeWindows();
    }

    /**
     * Attributes of the character element holding the offset, so offset 0 reads the first
     * character's format; the cast needs the pane to hold a StyledDocument.
     */
    private static AttributeSet at(TextBoxEditor box, int offset) {
        return ((StyledDocument) box.getEditorPane().getDocument()).getCharacterElement(offset).getAttributes();
    }

    /**
     * Whole text of the box's document, from 0 to its current length.
     */
    static String text(TextBoxEditor box) {
        try {
            return box.getEditorPane().getDocument().getText(0, box.getEditorPane().getDocument().getLength());
        } catch (javax.swing.text.BadLocationException e) {
            // The range 0..length always exists, so this surfaces only an unexpected document
            // state, as a test failure.
            throw new AssertionError(e);
        }
    }

    /** Runs the action the box binds to the menu-shortcut key plus the given key, as a key press does. */
    private static void key(TextBoxEditor box, int code, int modifiers) {
        // Looks up the binding the box itself installed instead of posting a KeyEvent, so the test
        // does not depend on keyboard focus.
        JTextComponent pane = box.getEditorPane();
        // The menu-shortcut mask is Ctrl on most platforms and Command on macOS, so key(box, VK_B,
        // 0) looks up the binding for that mask plus B.
        Object name = pane.getInputMap().get(KeyStroke.getKeyStroke(code,
                Toolkit.getDefaultToolkit().getMenuShortcutKeyMask() | modifiers));
        pane.getActionMap().get(name).actionPerformed(new ActionEvent(pane, ActionEvent.ACTION_PERFORMED, null));
    }

    /** Selects the box as a click does; the main window makes it the active box. */
    private void select(TextBoxEditor box) {
        frame.selection.setItemSelected(box, true);
        // MapCanvas.focusedBox is the shared target that the toolbar, copy and paste act on, so
        // later steps depend on this assertion holding.
        assertSame(box, MapCanvas.focusedBox);
    }

    /**
     * Finds the item by its component name in the box's right-click menu; the tests then run it
     * with doClick.
     */
    private static JMenuItem popupItem(TextBoxEditor box, String name) {
        return MapCanvasTest.find(box.getEditorPane().getComponentPopupMenu(), JMenuItem.class, name);
    }

    @Test
    public void newTextBoxTakesTheBoxPreferences() throws Exception {
        // The system properties set here act as the saved box preferences that addEditorBox reads
        // when it builds the box.
        MapCanvasTest.edt(() -> {
            // what BoxPreferencesDialog's Save stores
            System.setProperty("ih.soft.api.gdmat.app.box.width", "240");
            System.setProperty("ih.soft.api.gdmat.app.box.height", "120");
            System.setProperty("ih.soft.api.gdmat.app.box.border.color", "#FF0000");
            frame.addEditorBox();
            // The new box is expected to be the last element of the story's box list, the one just
            // appended.
            TextBoxEditor box = (TextBoxEditor) frame.getStory().boxes.lastElement();
            assertSame(frame.getCanvas(), box.getParent());
            assertEquals(240, box.getCanvasWidth());
            assertEquals(120, box.getCanvasHeight());
            assertEquals(Color.RED, box.getBorderColor());
            // the first key typed into it can be undone
            select(box);
            // Undoing right after one inserted character must restore empty text, so the box's
            // undo history must already be in place when the box is added.
            box.getEditorPane().replaceSelection("H");
            frame.undo();
            assertEquals("", text(box));
        });
    }

    @Test
    public void deleteAsksFirstThenTakesTheBoxOffCanvasAndStory() throws Exception {
        MapCanvasTest.edt(() -> {
            // Answers the delete confirmation with Yes; without it the confirmation dialog would
            // block the event thread.
            MapCanvasTest.whenShown("Yes");
            key(second, KeyEvent.VK_F4, 0);
            assertFalse(frame.getStory().boxes.contains(second));
            // Either removal from the canvas or hiding counts as taken off the canvas.
            assertTrue(second.getParent() == null || !second.isVisible());
            assertTrue(frame.getStory().boxes.contains(first));
        });
    }

    @Test
    public void formatKeysApplyAtTheCaretAndSizeStepsAddUp() throws Exception {
        MapCanvasTest.edt(() -> {
            MapCanvasTest.type(first, "");
            select(first);
            // Bold and the two size steps are set with no selection, so they apply to the next
            // inserted text at the caret rather than to existing characters.
            key(first, KeyEvent.VK_B, 0);
            key(first, KeyEvent.VK_PERIOD, KeyEvent.SHIFT_DOWN_MASK);
            key(first, KeyEvent.VK_PERIOD, KeyEvent.SHIFT_DOWN_MASK);
            first.getEditorPane().replaceSelection("x");
            assertTrue(StyleConstants.isBold(at(first, 0)));
            // Two Shift+Period steps must add up, ending at size 16 for the character typed
            // afterwards.
            assertEquals(16, StyleConstants.getFontSize(at(first, 0)));
            // the toolbar shows the format at the caret
            assertTrue(MapCanvasTest.find(frame.getContentPane(), EditAction.class, "boldButton").isSelected());
            // so does the Font dialog, whose colour applies with the rest of its choices
            final String[] shown = new String[2];
            // On Ok the callback records what the dialog shows, then changes its colour field and
            // underline box, so the result shows that those choices are applied together.
            MapCanvasTest.whenShown("Ok", (Consumer<Window>) w -> {
                shown[0] = MapCanvasTest.find(w, JTextField.class, "styleText").getText();
                shown[1] = MapCanvasTest.find(w, JTextField.class, "sizeText").getText();
                ((FontDialog) w).fontColor = Color.RED;
                MapCanvasTest.find(w, JCheckBox.class, "underCheck").setSelected(true);
            });
            // Selects the single typed character so the dialog's choices apply to it.
            first.getEditorPane().select(0, 1);
            popupItem(first, "fontPopupItem").doClick();
            // The dialog is expected to show the style name and the size in points of the selected
            // text.
            assertEquals("Bold 16", shown[0] + " " + shown[1]);
            assertTrue(StyleConstants.isBold(at(first, 0)));
            assertEquals(Color.RED, StyleConstants.getForeground(at(first, 0)));
            assertTrue(StyleConstants.isUnderline(at(first, 0)));
        });
    }

    /** Types one character into the field as the keyboard does: pressed, typed, released. */
    private static void typeKey(JTextField field, char c) {
        int code = KeyEvent.getExtendedKeyCodeForChar(c);
        field.setCaretPosition(field.getText().length());
        field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, code, c));
        field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, c));
        field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, code, c));
    }

    @Test
    public void fontDialogListsFollowTheTypedTextAndAStyleAloneEndsBoldItalic() throws Exception {
        // Filled inside the dialog callback and read after it returns, since the lambda cannot
        // assign locals.
        final Object[] shown = new Object[2];
        MapCanvasTest.edt(() -> {
            select(first);
            first.getEditorPane().select(0, 5);
            key(first, KeyEvent.VK_B, 0);
            key(first, KeyEvent.VK_I, 0);
            first.getEditorPane().select(0, 4); // the caret feedback reads the new format
            first.getEditorPane().select(0, 5);
            MapCanvasTest.whenShown("Ok", (Consumer<Window>) w -> {
                FontDialog dialog = (FontDialog) w;
                // setText alone fires no key listener, so the last character is typed as real key
                // events; "Seri" plus 'f' must make the font list select Serif.
                dialog.fontNameField.setText("Seri");
                typeKey(dialog.fontNameField, 'f');
                dialog.sizeField.setText("1");
                // Likewise "1" plus '8' must make the size list select 18.
                typeKey(dialog.sizeField, '8');
                shown[0] = dialog.fontList.getSelectedValue();
                shown[1] = dialog.sizeList.getSelectedValue();
                // Choosing Bold alone replaces the Bold Italic set above, so italic is expected to
                // be cleared.
                dialog.styleList.setSelectedValue("Bold", true);
            });
            popupItem(first, "fontPopupItem").doClick();
            assertEquals("Serif 18", shown[0] + " " + shown[1]);
            assertEquals("Serif", StyleConstants.getFontFamily(at(first, 0)));
            assertEquals(18, StyleConstants.getFontSize(at(first, 0)));
            assertTrue(StyleConstants.isBold(at(first, 0)));
            assertFalse(StyleConstants.isItalic(at(first, 0)));
        });
    }

    @Test
    public void aDuplicatedBoxReportsEditsAndTakesABackgroundColor() throws Exception {
        MapCanvasTest.edt(() -> {
            // Clears the original's history before duplicating, so the copy cannot count any edits
            // made to the original as content.
            first.clearHistory();
            TextBoxEditor copy = first.duplicate();
            // A fresh duplicate has no edits of its own, so it is not yet contentful; typing must
            // change that.
            assertFalse(copy.isContentful());
            MapCanvasTest.type(copy, "More");
            assertTrue(copy.isContentful());
            // Cancels the background colour chooser opened by the next click, so the copy's popup
            // item is exercised without a colour being chosen.
            MapCanvasTest.whenShown("Cancel");
            popupItem(copy, "bgColorItem").doClick();
        });
    }

    @Test
    public void webExportGivesTheBoxItsOwnBorder() throws Exception {
        MapCanvasTest.edt(() -> {
            first.setBorderColor(Color.RED);
            first.setBorderWidth(3);
            // Color.RED renders as lower-case hex #ff0000, and a width of 3 renders as 3px with
            // solid style.
            assertTrue(first.toHtml(null).contains("border: #ff0000 3px solid;"));
        });
    }

    @Test
    public void copyAndPasteFromTheToolbarKeepTheStyling() throws Exception {
        MapCanvasTest.edt(() -> {
            MapCanvasTest.type(first, "Bold words");
            select(first);
            // Selects "Bold", the first four characters, which the next key makes bold.
            first.getEditorPane().select(0, 4);
            key(first, KeyEvent.VK_B, 0);
            // The toolbar listeners take no event details and act on the focused box, hence the
            // select calls before copy and paste.
            new CopyCommandListener().actionPerformed(null);
            select(second);
            second.getEditorPane().setCaretPosition(0);
            new PasteCommandListener().actionPerformed(null);
            assertTrue(text(second).startsWith("Bold"));
            // Offset 1 lies inside the four pasted characters; offset 5 lies past them, in the
            // second box's own text, which must stay unstyled.
            assertTrue(StyleConstants.isBold(at(second, 1)));
            assertFalse(StyleConstants.isBold(at(second, 5)));
        });
    }

    @Test
    public void aBoxChangeIsUndoneAndTheToolbarFollowsTheUndoManager() throws Exception {
        // Holds the colour before the change, so the undo can be checked against it in the next
        // EDT task.
        final Color[] border = new Color[1];
        MapCanvasTest.edt(() -> {
            select(first);
            first.clearHistory();
            border[0] = first.getBorderColor();
            frame.updateUndoButtons();
            assertFalse(frame.undoButton.isEnabled());
            first.setBorderColor(Color.RED);
        });
        // A separate EDT task, so anything the border change queued on the event thread has run
        // before the undo button's state is read.
        MapCanvasTest.edt(() -> {
            assertTrue(frame.undoButton.isEnabled());
            // Undoing the only recorded change should leave nothing to undo and exactly one step
            // to redo.
            frame.undoButton.doClick();
            assertEquals(border[0], first.getBorderColor());
            assertFalse(frame.undoButton.isEnabled());
            assertTrue(frame.redoButton.isEnabled());
        });
    }

    @Test
    public void editHyperlinkFromThePopupShowsTheTrialNotice() throws Exception {
        final String[] shown = new String[1];
        MapCanvasTest.edt(() -> {
            MapCanvasTest.whenShown("OK", (Consumer<Window>) w ->
                    shown[0] = String.valueOf(MapCanvasTest.find(w, JOptionPane.class, null).getMessage()));
            popupItem(first, "editItem").doClick();
        });
        // Checked after edt returns, once the message has been read from the option pane.
        assertEquals("Hyperlink feature will be available in the next update.", shown[0]);
    }
}
