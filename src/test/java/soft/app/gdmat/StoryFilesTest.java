/*
 * Starts the real program once for the class, with a hand-written story file on its command line,
 * and drives its story file actions against a temporary folder. The class setup writes HAND_MADE
 * to disk, calls main with it, closes the trial dialog and waits for the one box and the Ready
 * status. Most tests then reopen a file through open, which resets the modified markers before
 * loading. Actions that show a modal message run on a background thread while answer finds the
 * JOptionPane and sets its value. Helpers poll with waitFor and change Swing components on the
 * event dispatch thread through onEdt.
 */
package soft.app.gdmat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Collections;
import java.util.EventObject;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The story file jobs of the running program: a story named on the command line, save and open,
 * refused files, the recent list, import, drop, new story, templates, close and exit.
 */
public class StoryFilesTest {

    /**
     * One 320 by 180 box at 100,80 with a border width of 3, a story background of 250,240,200,
     * grid space 20, RTF text 'Hello bold.' with 'bold' in bold, and a hyperlink over positions 0
     * to 5; several tests compare against these values.
     */
    private static final String HAND_MADE = "<Story><Title>Hand made</Title><ZoomIndex>100</ZoomIndex><GridSpace>20</GridSpace>"
            + "<StoryBackColor_R>250</StoryBackColor_R><StoryBackColor_G>240</StoryBackColor_G><StoryBackColor_B>200</StoryBackColor_B>"
            + "<Boxes><Box><Left>100</Left><Top>80</Top><Width>320</Width><Height>180</Height>"
            + "<DimensionLeft>100</DimensionLeft><DimensionTop>80</DimensionTop><DimensionWidth>320</DimensionWidth><DimensionHeight>180</DimensionHeight>"
            + "<BoxBorderColor_R>200</BoxBorderColor_R><BoxBorderWidth>3</BoxBorderWidth>"
            + "<RTF>{\\rtf1\\ansi{\\fonttbl\\f0\\fnil Arial;}\\f0\\fs32 Hello \\b bold\\b0 .\\par}</RTF>"
            + "<Hyperlink><Link><Range><StartPosition>0</StartPosition><EndPosition>5</EndPosition></Range>"
            + "<Url>http://example.org/</Url></Link></Hyperlink></Box></Boxes></Story>";

    /**
     * The fields are static because the program is started only once, in
     * startWithAStoryOnTheCommandLine, and every test shares that one window.
     */
    private static File dir;
    private static File handMade;
    private static MainFrame frame;
    /**
     * Captured during setup, before any test opens another file, so
     * aStoryNamedOnTheCommandLineOpensAtStart sees the story from the command line.
     */
    private static String startText;
    private static boolean startModified;
    private static String startTitle;

    @BeforeClass
    public static void startWithAStoryOnTheCommandLine() throws Exception {
        // createTempFile reserves a unique name; deleting that file and making a folder in its
        // place gives a fresh directory for the test files.
        dir = File.createTempFile("stories", "");
        dir.delete();
        dir.mkdirs();
        handMade = write("hand.sto", HAND_MADE);
        // The trial dialog and the main window are each looked up as showing before the trial
        // dialog is closed.
        GdMatApp.main(new String[] { handMade.getPath() });
        final TrialDialog trial = (TrialDialog) showing(TrialDialog.class);
        frame = (MainFrame) showing(MainFrame.class);
        StartTest.closeTrial(trial);
        // Waits for the loaded box and for the status label to read Ready, so the start-up load
        // has finished before the start state is captured.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return boxes().length == 1 && "Ready".equals(statusText());
            }
        });
        startText = text(boxes()[0]);
        startModified = frame.getCanvas().isModified();
        startTitle = frame.getTitle();
    }

    @Test
    public void aStoryNamedOnTheCommandLineOpensAtStart() {
        assertEquals("Hello bold.", startText);
        assertFalse(startModified);
        assertTrue(startTitle.startsWith("hand.sto"));
    }

    @Test
    public void aSavedStoryReopensTheSame() throws Exception {
        open(handMade);
        final TextBoxEditor second = addBoxWithText("Second box, italic");
        onEdt(new Runnable() {
            public void run() {
                SimpleAttributeSet italic = new SimpleAttributeSet();
                StyleConstants.setItalic(italic, true);
                StyleConstants.setForeground(italic, Color.RED);
                ((StyledDocument) second.getEditorPane().getDocument()).setCharacterAttributes(12, 6, italic, false);
                second.setCanvasColor(new Color(200, 255, 200));
                second.setBorderWidth(4);
                frame.zoomTo("200%");
                frame.selection.setItemSelected(second, true); // saved as the focussed box
            }
        });
        File file = new File(dir, "saved.sto");
        // lastSaveName names the file that saveFile writes, and that is the file reopened below.
        frame.lastSaveName = file.getPath();
        frame.saveFile();
        assertFalse("unmodified after a save", frame.getCanvas().isModified());
        // The boxes are taken after the save, so they hold exactly the state that was written.
        TextBoxEditor[] before = boxes();

        // Replaces the story with a new one before reopening, so the boxes compared below are the
        // ones read from the file.
        frame.updateForNewDocument();
        System.setProperty("ih.soft.api.gdmat.app.save.zoom", "true"); // the story's zoom comes back
        open(file);
        TextBoxEditor[] after = boxes();
        assertEquals(before.length, after.length);
        for (int i = 0; i < before.length; i++) {
            assertEquals(text(before[i]), text(after[i]));
            assertEquals(before[i].getBounds(), after[i].getBounds());
            assertEquals(before[i].getCanvasColor(), after[i].getCanvasColor());
            assertEquals(before[i].getBorderColor(), after[i].getBorderColor());
            assertEquals(before[i].getBorderWidth(), after[i].getBorderWidth());
            assertEquals(before[i].linkTable, after[i].linkTable);
            // The zoom was set to 200% before the save; with save.zoom set to true, every reopened
            // box comes back at zoom 2.
            assertEquals(2f, after[i].getZoom(), 0f);
        }
        // the focussed box reopens selected in the window's selection, and a deselect puts it back on top
        assertTrue(after[1].isSelected());
        onEdt(new Runnable() {
            public void run() {
                frame.clearSelection();
            }
        });
        assertFalse(after[1].isSelected());
        // In Swing a lower component index paints on top, so after the deselect the second box is
        // above the first one.
        assertTrue(frame.getCanvas().getIndexOf(after[1]) < frame.getCanvas().getIndexOf(after[0]));
        StyledDocument doc = (StyledDocument) after[1].getEditorPane().getDocument();
        // Offset 13 is inside 'italic' in the second box, and offset 7 is inside 'bold' of 'Hello
        // bold.' in the first box.
        assertTrue(StyleConstants.isItalic(doc.getCharacterElement(13).getAttributes()));
        assertEquals(Color.RED, StyleConstants.getForeground(doc.getCharacterElement(13).getAttributes()));
        assertTrue(StyleConstants.isBold(((StyledDocument) after[0].getEditorPane().getDocument()).getCharacterElement(7).getAttributes()));
        // The canvas colour and the snap size come from the HAND_MADE story and not from the
        // preferences.
        assertEquals(new Color(250, 240, 200), frame.getCanvas().getBackground());
        assertEquals(20, frame.getCanvas().getSnapSize());
        assertFalse(frame.getCanvas().isModified());

        // auto-save every second saves the modified story to its file; off (-1), it does not
        addBoxWithText("auto-saved");
        // An auto-save interval of one second is set, and refreshWindow is called so the window
        // applies the new value.
        System.setProperty("ih.soft.api.gdmat.story.save.after", "1");
        frame.refreshWindow();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The root pane's modified marker turning false shows that the auto-save has run.
                return Boolean.FALSE.equals(frame.getRootPane().getClientProperty("Window.documentModified"));
            }
        });
        System.setProperty("ih.soft.api.gdmat.story.save.after", "-1");
        frame.refreshWindow();
        StoryDocument saved = new StoryDocument();
        StoryDocument.loadFile(file, saved);
        // Three boxes are saved: the HAND_MADE box, the italic second box and 'auto-saved'.
        assertEquals(3, saved.getStoryBoxes().length);
        addBoxWithText("not saved");
        // Waits past the one-second interval; with auto-save off (-1), the marker has to stay
        // true.
        Thread.sleep(1500);
        assertEquals(Boolean.TRUE, frame.getRootPane().getClientProperty("Window.documentModified"));
    }

    @Test
    public void aSameAsCanvasBoxReopensInTheStorysCanvasColour() throws Exception {
        frame.updateForNewDocument(); // the window's canvas in the preference's colour
        // Inserts a box background of 250,240,200 and SameCanvasBg true just before the border
        // colour element of HAND_MADE.
        open(write("same.sto", HAND_MADE.replace("<BoxBorderColor_R>", "<BoxBackColor_R>250</BoxBackColor_R><BoxBackColor_G>240</BoxBackColor_G>"
                + "<BoxBackColor_B>200</BoxBackColor_B><SameCanvasBg>true</SameCanvasBg><BoxBorderColor_R>")));
        // The box takes the colour of the story's canvas, not the preference colour that
        // updateForNewDocument gave the window.
        assertEquals(new Color(250, 240, 200), boxes()[0].getCanvasColor());
    }

    @Test
    public void sameAsCanvasColourOnABoxOfAnOpenedStoryTakesTheCanvasColour() throws Exception {
        frame.updateForNewDocument(); // the window's canvas in the preference's colour
        open(handMade);
        final TextBoxEditor box = addBoxWithText("same");
        final File png = EditorFrameTest.image();
        MapCanvasTest.edt(new Runnable() {
            public void run() {
                EditorFrame image = EditorFrameTest.dropImage(frame, png);
                box.setSameAsCanvas(true); // as its popup item Same as Canvas Color is ticked
                image.setSameAsCanvas(true);
                // Both the text box and the dropped image box take the opened story's canvas
                // colour.
                assertEquals(new Color(250, 240, 200), box.getCanvasColor());
                assertEquals(new Color(250, 240, 200), image.getCanvasColor());
            }
        });
    }

    @Test
    public void aFileThatIsNotAStoryIsRefused() throws Exception {
        open(handMade);
        // An html root that has a Boxes child: the .sto extension alone does not make the file a
        // story.
        final File html = write("page.sto", "<html><body><Boxes/></body></html>");
        // loadFromUrl shows a modal message, so it runs on its own thread while answer presses OK
        // on the test thread.
        FutureTask<Boolean> load = new FutureTask<Boolean>(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return frame.loadFromUrl(html);
            }
        });
        new Thread(load).start();
        assertEquals("page.sto is not a story file.", answer(JOptionPane.OK_OPTION));
        // get waits for that thread to finish; a false result means the file was refused.
        assertFalse(load.get());
        assertEquals("the open story stays", 1, boxes().length);

        // the rules: a story root with a Boxes child; any other root is refused by the reader too
        assertFalse(StoryDocument.isValidStoryFile(write("nobox.sto", "<Story><Title>x</Title></Story>")));
        assertTrue(StoryDocument.isValidStoryFile(write("book.sto", "<Book><Boxes/></Book>")));
        try {
            // loadDocument reads a stream directly and throws DocumentException with this message
            // for the html root.
            StoryDocument.loadDocument(new ByteArrayInputStream("<html><Boxes/></html>".getBytes()), new StoryDocument());
            fail("an html root is not a story");
        } catch (DocumentException e) {
            assertEquals("Invalid document type.", e.getMessage());
        }
    }

    @Test
    public void theRecentListReopensASavedStory() throws Exception {
        open(handMade);
        addBoxWithText("recent");
        File file = new File(dir, "recent.sto");
        frame.lastSaveName = file.getPath();
        frame.saveFile();
        frame.updateForNewDocument();
        // The new story has no boxes, so the two boxes awaited below can only come from the recent
        // item.
        assertEquals(0, boxes().length);

        JMenu recent = (JMenu) menuItem(frame.getJMenuBar().getMenu(0), "Open Recent Story");
        // The file just saved is the first recent item, and its tooltip shows the absolute path.
        final JMenuItem item = recent.getItem(0);
        assertEquals(file.getAbsolutePath(), item.getToolTipText());
        onEdt(new Runnable() {
            public void run() {
                item.doClick();
            }
        });
        // The recent story holds the HAND_MADE box and the added 'recent' box.
        waitForBoxes(2);
        waitFor(new Callable<Boolean>() { // the loader names the file after the boxes are placed
            public Boolean call() {
                return frame.lastSaveName != null;
            }
        });
        assertEquals(file.getAbsolutePath(), frame.lastSaveName);
    }

    @Test
    public void importAddsTheBoxesOfAnotherStory() throws Exception {
        open(handMade);
        addBoxWithText("mine");
        onEdt(new Runnable() {
            public void run() {
                frame.zoomTo("200%");
            }
        });
        // run is called directly on the test thread, and the third box is then awaited.
        new ImportTask(frame, handMade).run();
        waitForBoxes(3);
        assertEquals("Hello bold.", text(boxes()[2]));
        // Both boxes come from HAND_MADE and are shown at the same 200% zoom, so the imported box
        // must have the same bounds as the first box.
        assertEquals("the imported box takes the window's zoom", boxes()[0].getBounds(), boxes()[2].getBounds());
    }

    @Test
    public void aDroppedStoryOpens() throws Exception {
        frame.updateForNewDocument();
        // A Transferable that offers only the file-list flavour and lists the HAND_MADE file.
        final Transferable files = new Transferable() {
            public DataFlavor[] getTransferDataFlavors() {
                return new DataFlavor[] { DataFlavor.javaFileListFlavor };
            }

            public boolean isDataFlavorSupported(DataFlavor flavor) {
                return DataFlavor.javaFileListFlavor.equals(flavor);
            }

            public Object getTransferData(DataFlavor flavor) {
                List<File> list = Collections.singletonList(handMade);
                return list;
            }
        };
        // handleDrop runs on its own thread; get waits up to 30 seconds for its result.
        FutureTask<Boolean> drop = new FutureTask<Boolean>(new Callable<Boolean>() {
            public Boolean call() {
                return frame.handleDrop(files, DataFlavor.javaFileListFlavor);
            }
        });
        new Thread(drop).start();
        assertTrue(drop.get(30, TimeUnit.SECONDS));
        waitForBoxes(1);
        // The dropped file becomes the story's save name, as an absolute path.
        assertEquals(handMade.getAbsolutePath(), frame.lastSaveName);
    }

    @Test
    public void closingAModifiedStoryAsksAndCancelKeepsIt() throws Exception {
        open(handMade);
        addBoxWithText("unsaved");
        // closeDocument asks its question in a modal dialog, so it runs on a separate thread while
        // answer replies.
        new Thread(new Runnable() {
            public void run() {
                frame.closeDocument();
            }
        }).start();
        assertTrue(answer(JOptionPane.CANCEL_OPTION).startsWith("The story has been modified."));
        // Gives the cancelled close time to finish before checking that both boxes are still
        // there.
        Thread.sleep(300);
        assertEquals(2, boxes().length);

        // Yes saves, then the new story comes
        File file = new File(dir, "closed.sto");
        frame.lastSaveName = file.getPath();
        new Thread(new Runnable() {
            public void run() {
                frame.closeDocument();
            }
        }).start();
        // Yes saves to lastSaveName, and the story is then replaced by an empty one.
        answer(JOptionPane.YES_OPTION);
        waitForBoxes(0);
        assertTrue(file.exists());
        StoryDocument saved = new StoryDocument();
        StoryDocument.loadFile(file, saved);
        // The saved file holds both boxes: the one from HAND_MADE and 'unsaved'.
        assertEquals(2, saved.getStoryBoxes().length);
    }

    @Test
    public void exitWithUnsavedChangesAsksAndCancelStays() throws Exception {
        open(handMade);
        onEdt(new Runnable() {
            public void run() {
                boxes()[0].setBorderWidth(7); // a box's own edit
            }
        });
        Callable<Boolean> canExit = new Callable<Boolean>() {
            public Boolean call() {
                // canExit can show modal dialogs, so each call runs in a FutureTask on its own
                // thread and its result is read with get.
                return new ExitHandler().canExit(new EventObject(frame));
            }
        };
        FutureTask<Boolean> exit = new FutureTask<Boolean>(canExit);
        new Thread(exit).start();
        answer(JOptionPane.CANCEL_OPTION);
        assertFalse(exit.get());

        // Yes, but the save fails (no such folder): the program stays too
        frame.lastSaveName = new File(dir, "gone/exit.sto").getPath();
        // A FutureTask runs only once, so a new one wraps the same Callable for the second
        // attempt.
        exit = new FutureTask<Boolean>(canExit);
        new Thread(exit).start();
        answer(JOptionPane.YES_OPTION);
        // After Yes, the failed save shows a message, which is answered with OK.
        assertTrue(answer(JOptionPane.OK_OPTION).startsWith("Failed to save the story."));
        assertFalse(exit.get());
    }

    @Test
    public void aNewStoryTakesItsSizeAndColourFromThePreferences() throws Exception {
        open(handMade); // a story of another colour
        System.setProperty("ih.soft.api.gdmat.app.canvas.width", "1500");
        System.setProperty("ih.soft.api.gdmat.app.canvas.height", "1100");
        // closeDocument replaces the story with a new one whose size and colour come from the
        // preferences set just above.
        frame.closeDocument();
        waitForBoxes(0);
        ExportTest.join("New-Story-Thread"); // the boxes go before the new size is set
        assertEquals(1500, frame.getCanvas().getCanvasWidth());
        assertEquals(1100, frame.getCanvas().getCanvasHeight());
        // The new canvas takes the colour parsed from this string, not the 250,240,200 of
        // HAND_MADE.
        assertEquals(new Color(GdMatApp.parseColor("#b0c4de")), frame.getCanvas().getBackground());
    }

    @Test
    public void aNewStoryStartsFromTheLastTemplateWhenAsked() throws Exception {
        File templates = new File(dir, "Templates");
        templates.mkdirs();
        open(handMade);
        // Saving under an .stp name in the Templates folder gives a template that holds the
        // HAND_MADE box.
        File template = new File(templates, "letter.stp");
        frame.lastSaveName = template.getPath();
        frame.saveFile();
        System.setProperty("ih.soft.api.gdmat.app.box.new.template.dir", templates.getPath());
        System.setProperty("ih.soft.api.gdmat.app.box.new.last.template", "true");
        // The finally block turns last.template off again, so later tests that close a story get
        // an empty one.
        try {
            frame.closeDocument();
            Thread.sleep(500);
            waitForBoxes(1);
            assertNull("a story made from a template has no name yet", frame.lastSaveName);
        } finally {
            System.setProperty("ih.soft.api.gdmat.app.box.new.last.template", "false");
        }
    }

    @Test
    public void aPreferencesFileIsApplied() throws Exception {
        File spf = new File(dir, "prefs.spf");
        // An .spf file is a zip whose pref.properties entry holds preference lines; opening it
        // sets those lines as system properties.
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(spf));
        zip.putNextEntry(new ZipEntry("pref.properties"));
        zip.write("ih.soft.api.gdmat.app.box.width=333\n".getBytes("ISO-8859-1"));
        zip.close();
        frame.openDocument(spf);
        assertEquals("333", System.getProperty("ih.soft.api.gdmat.app.box.width"));
    }

    // ------------------------------------------------------------------

    @Test
    public void typingInABoxIsAnUnsavedChange() throws Exception {
        open(handMade);
        onEdt(new Runnable() {
            public void run() {
                try {
                    // One typed character in the first box.
                    boxes()[0].getEditorPane().getDocument().insertString(0, "x", null);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        // That edit alone marks the window as modified.
        assertEquals(Boolean.TRUE, frame.getRootPane().getClientProperty("Window.documentModified"));
    }

    /**
     * Writes the text as UTF-8 into the temporary folder and returns the file.
     */
    private static File write(String name, String xml) throws Exception {
        File file = new File(dir, name);
        Writer out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
        out.write(xml);
        out.close();
        return file;
    }

    private static void open(File file) throws Exception {
        // Both markers are reset before loading, so any modified state seen after open comes from
        // the load or later edits.
        frame.getCanvas().clearModified();
        frame.getRootPane().putClientProperty("Window.documentModified", Boolean.FALSE);
        frame.loadStoryFromNewFile(file);
    }

    /**
     * Adds a box and types text into it; the new box is looked up at the old count, which relies
     * on addEmptyBox appending it to the end of the story's boxes.
     */
    private static TextBoxEditor addBoxWithText(final String text) throws Exception {
        int count = boxes().length;
        frame.addEmptyBox();
        final TextBoxEditor box = boxes()[count];
        onEdt(new Runnable() {
            public void run() {
                try {
                    box.getEditorPane().getDocument().insertString(0, text, null);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        return box;
    }

    /** The story's boxes in the order of the story. */
    static TextBoxEditor[] boxes() {
        // The copy into a TextBoxEditor array throws ArrayStoreException if the story holds any
        // box that is not a TextBoxEditor, so callers use it on text-only stories.
        BoxElement[] items = frame.getStory().getStoryBoxes();
        TextBoxEditor[] boxes = new TextBoxEditor[items.length];
        System.arraycopy(items, 0, boxes, 0, items.length);
        return boxes;
    }

    private static String text(TextBoxEditor box) throws RuntimeException {
        try {
            return box.getEditorPane().getDocument().getText(0, box.getEditorPane().getDocument().getLength());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String statusText() {
        return ((javax.swing.JLabel) find(frame.getContentPane(), "statusLabel")).getText();
    }

    /**
     * Searches depth first by component name; when a subtree contains the match, that subtree is
     * searched a second time to return it.
     */
    private static java.awt.Component find(java.awt.Container parent, String name) {
        for (java.awt.Component c : parent.getComponents()) {
            if (name.equals(c.getName())) {
                return c;
            }
            if (c instanceof java.awt.Container && find((java.awt.Container) c, name) != null) {
                return find((java.awt.Container) c, name);
            }
        }
        return null;
    }

    /**
     * getItem returns null for separators, so those entries are skipped.
     */
    private static JMenuItem menuItem(JMenu menu, String text) {
        for (int i = 0; i < menu.getItemCount(); i++) {
            if (menu.getItem(i) != null && text.equals(menu.getItem(i).getText())) {
                return menu.getItem(i);
            }
        }
        return null;
    }

    private static void waitForBoxes(final int count) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Waits until the story has count boxes and the canvas has count + 1 components.
                return boxes().length == count && frame.getCanvas().getComponentCount() == count + 1;
            }
        });
    }

    /**
     * Polls up to 300 times, 100 ms apart (about 30 seconds), then checks once more, so a
     * condition that becomes true at the last moment still passes.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300 && !condition.call(); i++) {
            Thread.sleep(100);
        }
        assertTrue("waited too long", condition.call());
    }

    /**
     * Returns the first showing window of the given type, polling for about 30 seconds, and fails
     * the test if none appears.
     */
    private static Window showing(Class<?> type) throws Exception {
        for (int i = 0; i < 300; i++) {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    return w;
                }
            }
            Thread.sleep(100);
        }
        fail(type.getSimpleName() + " not shown");
        return null;
    }

    /** Answers the message or question that shows next and returns its text. */
    private static String answer(final int option) throws Exception {
        for (int i = 0; i < 300; i++) {
            for (Window w : Window.getWindows()) {
                // A showing dialog whose first content component is a JOptionPane is taken to be
                // the message or question.
                if (w instanceof JDialog && w.isShowing()
                        && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                    final JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                    onEdt(new Runnable() {
                        public void run() {
                            // Setting the value on the event dispatch thread closes the option
                            // pane's dialog with that option, which lets the blocked caller go on.
                            pane.setValue(Integer.valueOf(option));
                        }
                    });
                    // The message is read after the answer is set and returned, so callers can
                    // check what was asked.
                    return String.valueOf(pane.getMessage());
                }
            }
            Thread.sleep(100);
        }
        fail("no message shown");
        return null;
    }

    /**
     * invokeAndWait returns only after the task has run; an exception thrown inside the task
     * reaches the caller wrapped in an InvocationTargetException.
     */
    private static void onEdt(Runnable task) throws Exception {
        SwingUtilities.invokeAndWait(task);
    }
}
