/*
 * Launches the program once with a story file of three text boxes, dismisses the trial dialog and
 * adds an image box. Each export job is then triggered as a user would trigger it. A helper thread
 * answers the file dialog, the named export thread is joined, and the output is read back. All
 * checks share the one frame, so changed state such as the separator property or the wheel
 * position is put back afterwards.
 */
package soft.app.gdmat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ih.soft.api.text.rtf.RtfEditorKit;

import java.awt.Button;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.StyledDocument;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The export jobs of the running program (File ▸ Export, Ctrl+R, Ctrl+Shift+R/G/C, the Print dialog):
 * what each writes, read back.
 */
public class ExportTest {

    // three boxes stored out of reading order, and a canvas colour
    private static final String STORY = "<Story><Title>Exported</Title><Author>Ann Author</Author><Description>A test story</Description>"
            + "<ZoomIndex>100</ZoomIndex><StoryBackColor_R>10</StoryBackColor_R><StoryBackColor_G>20</StoryBackColor_G><StoryBackColor_B>30</StoryBackColor_B><Boxes>"
            + box(40, 400, "Third") + box(400, 30, "Second") + box(40, 40, "First") + "</Boxes></Story>";

    /**
     * Temporary folder that holds the story file and every export output.
     */
    private static File dir;
    private static MainFrame frame;
    private static EditorFrame imageBox;

    /**
     * XML for one box of 200 by 100 at (x, y), whose RTF holds just the given text.
     */
    private static String box(int x, int y, String text) {
        return "<Box><Left>" + x + "</Left><Top>" + y + "</Top><Width>200</Width><Height>100</Height>"
                + "<DimensionLeft>" + x + "</DimensionLeft><DimensionTop>" + y + "</DimensionTop>"
                + "<RTF>{\\rtf1\\ansi " + text + "\\par}</RTF></Box>";
    }

    /**
     * Runs once before all checks, because every check works on the single frame started here.
     */
    @BeforeClass
    public static void startWithAStory() throws Exception {
        dir = Files.createTempDirectory("export").toFile();
        File story = new File(dir, "story.sto");
        Writer w = new OutputStreamWriter(new FileOutputStream(story), StandardCharsets.UTF_8);
        w.write(STORY);
        w.close();
        GdMatApp.main(new String[] { story.getPath() });
        final Window trial = showing(TrialDialog.class);
        frame = (MainFrame) showing(MainFrame.class);
        StartTest.closeTrial(trial);
        // Story loading is asynchronous, so this polls for up to 300 × 100 ms = 30 s until the
        // three boxes exist.
        for (int i = 0; i < 300 && frame.getStory().getStoryBoxes().length != 3; i++) {
            Thread.sleep(100);
        }
        // an image box, as the image import makes one
        imageBox = new EditorFrame(300, 600, frame, (byte) 0);
        onEdt(new Runnable() {
            public void run() {
                frame.placeBox(imageBox);
            }
        });
        // Three text boxes from the file plus the image box.
        assertEquals(4, frame.getStory().getStoryBoxes().length);
    }

    @Test
    public void rtfHoldsTheBoxTextsInReadingOrderWithTheSeparatorLineWhenAsked() throws Exception {
        // The separator line is chosen through this system property, which is read at export time.
        System.setProperty("ih.soft.api.gdmat.app.box.data.put.line", "false");
        File plain = new File(dir, "plain.rtf");
        answerFileDialog(plain);
        frame.startRtfExport();
        // startRtfExport returns before the export thread ends, so the file is read only after the
        // join.
        join("RTF-Export-Thread");
        String text = readRtf(plain);
        assertTrue(text, text.matches("(?s)\\s*First\\s+Second\\s+Third\\s+"));

        System.setProperty("ih.soft.api.gdmat.app.box.data.put.line", "true");
        File lined = new File(dir, "lined.rtf");
        answerFileDialog(lined);
        frame.startRtfExport();
        join("RTF-Export-Thread");
        // The property is reset before the assertions so that a failure leaves later exports
        // without lines.
        System.setProperty("ih.soft.api.gdmat.app.box.data.put.line", "false");
        text = readRtf(lined);
        // a line after each box, the image box (no text) last
        assertTrue(text, text.matches("(?s)\\s*First\\s+_{20,}\\s+Second\\s+_{20,}\\s+Third\\s+_{20,}\\s+_{20,}\\s+"));
    }

    @Test
    public void webPageHasTheStoryDataTheCanvasColourABlockPerBoxAndTheImageFiles() throws Exception {
        File page = new File(dir, "page.html");
        answerFileDialog(page);
        frame.startWebExport();
        join("Web-Export-Thread");
        String html = new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("<title>Exported</title>"));
        assertTrue(html, html.contains("content=\"Ann Author\""));
        assertTrue(html, html.contains("content=\"A test story\""));
        // The story colour 10, 20, 30 is written in hex as #0a141e.
        assertTrue(html, html.contains("<body style=\"background-color: #0a141e;\">"));
        // Splitting on the marker gives one more piece than the number of occurrences, so 4 means
        // one absolute block per box.
        assertEquals(4, html.split("position: absolute;").length - 1);
        assertTrue(html, html.indexOf("First") < html.indexOf("Second") && html.indexOf("Second") < html.indexOf("Third"));
        // The box stored as (400, 30) keeps its canvas position and size in the page.
        assertTrue(html, html.contains("left: 400px; top: 30px; width: 200px; height: 100px;"));

        // Image files go into a folder named after the page plus "_files", one PNG per image box,
        // named by box id.
        File image = new File(new File(dir, "page_files"), "ImageBox-" + imageBox.getBoxId() + ".png");
        assertTrue(html, html.contains("src=\"page_files/" + image.getName() + "\""));
        // the picture, at the size the tag gives it
        Dimension picture = imageBox.editorCanvas.getSize();
        assertTrue(html, html.contains("<img width=\"" + picture.width + "\" height=\"" + picture.height + "\""));
        assertEquals(picture, size(ImageIO.read(image)));
    }

    @Test
    public void zipHoldsTheWebPageAndItsImageFiles() throws Exception {
        File zip = new File(dir, "web.zip");
        answerFileDialog(zip);
        onEdt(new Runnable() {
            public void run() {
                frame.exportAndZip();
            }
        });
        // exportAndZip runs synchronously on the event thread, so the zip is complete once onEdt
        // returns.
        ZipFile z = new ZipFile(zip);
        List<String> names = new ArrayList<String>();
        for (ZipEntry e : java.util.Collections.list(z.entries())) {
            names.add(e.getName());
        }
        String html = new String(z.getInputStream(z.getEntry("web.html")).readAllBytes(), StandardCharsets.UTF_8);
        z.close();
        assertTrue(names.toString(), names.contains("web_files/ImageBox-" + imageBox.getBoxId() + ".png"));
        assertTrue(html, html.contains("src=\"web_files/"));
    }

    @Test
    public void pngIsTheVisibleCanvasAreaOrTheWholeStory() throws Exception {
        File visible = new File(dir, "visible.png");
        answerFileDialog(visible);
        frame.startPngExport();
        join("PNG-Export-Thread");
        // The plain PNG export captures only the visible part of the canvas.
        assertEquals(frame.getCanvas().getVisibleRect().getSize(), size(ImageIO.read(visible)));

        File whole = new File(dir, "whole.png");
        answerFileDialog(whole);
        wheel(2); // the boxes go up, the top two past the canvas's edge
        try {
            onEdt(new Runnable() {
                public void run() {
                    frame.exportPng();
                }
            });
            BufferedImage png = ImageIO.read(whole);
            Rectangle area = storyArea();
            // The whole-story image covers every box's bounds plus the margin computed in
            // storyArea.
            assertEquals(area.getSize(), size(png));
            for (BoxElement b : frame.getStory().getStoryBoxes()) {
                Rectangle r = ((TextBoxEditor) b).getBounds();
                // Canvas coordinates map to image coordinates by subtracting the area origin. A
                // box at x 40 with width 200 and area.x 30 is sampled at x 40 - 30 + 100 = 110.
                if (r.y < 0) { // painted all the same
                    assertNotEquals(frame.getCanvas().getBackground().getRGB(), png.getRGB(r.x - area.x + r.width / 2, r.y - area.y + r.height / 2));
                }
            }
        } finally {
            // The boxes are scrolled back even on failure, so later checks see the original
            // positions.
            wheel(-2);
        }
    }

    @Test
    public void clipboardGetsTheVisibleCanvasAreaOrTheWholeStory() throws Exception {
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        frame.startClipboardExport();
        join("Clipboard-Export-Thread");
        assertEquals(frame.getCanvas().getVisibleRect().getSize(), size((Image) clipboard.getData(DataFlavor.imageFlavor)));

        onEdt(new Runnable() {
            public void run() {
                frame.exportClipboard();
            }
        });
        assertEquals(storyArea().getSize(), size((Image) clipboard.getData(DataFlavor.imageFlavor)));
    }

    @Test
    public void printDialogChoicesRunTheirExportsAndCancelDoesNothing() throws Exception {
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        // Seeding the clipboard with text shows whether Cancel left it untouched.
        clipboard.setContents(new StringSelection("before"), null);
        assertEquals("Print", choose("Cancel").getTitle());
        Thread.sleep(500);
        // After Cancel no file dialog may appear, even after the half-second wait.
        assertEquals(null, showingNow(FileDialog.class));
        assertEquals("before", clipboard.getData(DataFlavor.stringFlavor));

        choose("clipbrdButton");
        // The clipboard export runs off the event thread, so this polls up to 10 s for an image to
        // arrive.
        for (int t = 0; t < 100 && !clipboard.isDataFlavorAvailable(DataFlavor.imageFlavor); t++) {
            Thread.sleep(100);
        }
        assertTrue(clipboard.isDataFlavorAvailable(DataFlavor.imageFlavor));

        String[] buttons = { "rtfButton", "webButton", "pngButton" };
        String[] names = { "print.rtf", "print.html", "print.png" };
        for (int i = 0; i < buttons.length; i++) {
            File out = new File(dir, names[i]);
            answerFileDialog(out);
            choose(buttons[i]);
            // This waits up to 10 s for the file to be written. The PNG export thread is then
            // joined, which returns at once for the other exports.
            for (int t = 0; t < 100 && out.length() == 0; t++) {
                Thread.sleep(100);
            }
            join("PNG-Export-Thread");
            assertTrue(names[i], out.length() > 0);
        }
    }

    @Test
    public void aFailedExportIsReported() throws Exception {
        answerFileDialog(new File("/proc", "x.png")); // a folder that takes no new file
        frame.startPngExport();
        // The failure message appears while the export thread is still running, so it is answered
        // before the join.
        assertTrue(answerMessage().startsWith("Failed to export the visible canvas area as PNG image."));
        join("PNG-Export-Thread");

        // an error that escapes the export thread reaches its error handler
        Thread export = new Thread(new Runnable() {
            public void run() {
                throw new OutOfMemoryError();
            }
        });
        export.setUncaughtExceptionHandler(new ClipboardExportErrorHandler(frame, frame));
        export.start();
        assertEquals("Error occured while exporting to clipboard.", answerMessage());
        export.join();
    }

    /** The bounds of the boxes and a margin of 10, as the whole-story image and clipboard exports take them. */
    private static Rectangle storyArea() {
        // The union of all box bounds. It assumes at least one box, because area.grow would fail
        // on null.
        Rectangle area = null;
        for (BoxElement b : frame.getStory().getStoryBoxes()) {
            Rectangle r = ((TextBoxEditor) b).getBounds();
            area = area == null ? r : area.union(r);
        }
        // Grows the area 10 on every side. Bounds of x 40 and width 560 become x 30 and width 580.
        area.grow(10, 10);
        return area;
    }

    /** Turns the mouse wheel over the canvas, which moves the boxes up (or down) 60 a notch. */
    private static void wheel(final int notches) throws Exception {
        onEdt(new Runnable() {
            public void run() {
                MapCanvas c = frame.getCanvas();
                // A unit-scroll wheel event at (10,10) with scroll amount 3 and the given
                // rotation. A positive count moves the boxes up.
                c.dispatchEvent(new MouseWheelEvent(c, MouseEvent.MOUSE_WHEEL, 0, 0, 10, 10, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 3, notches));
            }
        });
    }

    private static Dimension size(Image image) {
        return new Dimension(image.getWidth(null), image.getHeight(null));
    }

    private static String readRtf(File file) throws Exception {
        StyledDocument doc = new DefaultStyledDocument();
        FileInputStream in = new FileInputStream(file);
        new RtfEditorKit().read(in, doc, 0);
        in.close();
        return doc.getText(0, doc.getLength());
    }

    /** Opens the Print dialog as File ▸ Print does, presses the named button and returns the dialog. */
    private static JDialog choose(final String button) throws Exception {
        // invokeLater, not invokeAndWait, lets the caller go on to find the Print dialog while
        // printFile is still running on the event thread.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                frame.printFile();
            }
        });
        final PrintDialog dialog = (PrintDialog) showing(PrintDialog.class);
        onEdt(new Runnable() {
            public void run() {
                // A button matches on its component name or on its label, so both "Cancel" and
                // names like "rtfButton" work.
                for (JButton b : parts(dialog.getContentPane(), JButton.class, new ArrayList<JButton>())) {
                    if (button.equals(b.getName()) || button.equals(b.getText())) {
                        b.doClick();
                    }
                }
            }
        });
        return dialog;
    }

    /** The components of that type in the container, in order. */
    private static <T> List<T> parts(java.awt.Container c, Class<T> type, List<T> found) {
        // Depth-first search: a matching component is collected without looking inside it, and
        // other containers are searched recursively.
        for (java.awt.Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            } else if (child instanceof java.awt.Container) {
                parts((java.awt.Container) child, type, found);
            }
        }
        return found;
    }

    /** Waits for the thread of that name (an export, a new story) to end. */
    static void join(String name) throws Exception {
        // Joins every live thread of that name for at most 30 s each. If none exists the method
        // returns at once.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().equals(name)) {
                t.join(30000);
            }
        }
    }

    /** Answers the file dialog that shows next with the given file, as a user picks it. */
    private static void answerFileDialog(final File file) {
        // This runs on its own thread so the caller can start the export, which then blocks on the
        // file dialog this thread is waiting for.
        new Thread() {
            public void run() {
                try {
                    final FileDialog dialog = (FileDialog) showing(FileDialog.class);
                    // The short pause gives the dialog time to finish showing before its contents
                    // are changed.
                    Thread.sleep(300);
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            List<Button> buttons = parts(dialog, Button.class, new ArrayList<Button>());
                            // No AWT buttons means a native dialog. Setting directory and file and
                            // then hiding it makes it return that file.
                            if (buttons.isEmpty()) {
                                // the GTK dialog
                                dialog.setDirectory(file.getParent());
                                dialog.setFile(file.getName());
                                dialog.setVisible(false);
                                return;
                            }
                            // the AWT dialog: type the name, press Save / Open
                            List<TextField> fields = parts(dialog, TextField.class, new ArrayList<TextField>());
                            // The last text field of the AWT dialog takes the full path of the
                            // file.
                            fields.get(fields.size() - 1).setText(file.getPath());
                            // The first button is taken to be Save or Open, and its action is
                            // fired directly.
                            buttons.get(0).dispatchEvent(new ActionEvent(buttons.get(0), ActionEvent.ACTION_PERFORMED, buttons.get(0).getActionCommand()));
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /** Closes the message that shows next and returns its text. */
    private static String answerMessage() throws Exception {
        // Polls up to 300 × 100 ms = 30 s for a showing JDialog whose first content component is a
        // JOptionPane.
        for (int i = 0; i < 300; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()
                        && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                    final JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                    onEdt(new Runnable() {
                        public void run() {
                            // Setting the pane's value closes its dialog as if OK were pressed.
                            pane.setValue(Integer.valueOf(JOptionPane.OK_OPTION));
                        }
                    });
                    return String.valueOf(pane.getMessage());
                }
            }
            Thread.sleep(100);
        }
        // fail throws, so the null return is only there to satisfy the compiler.
        fail("no message shown");
        return null;
    }

    private static Window showingNow(Class<?> type) {
        for (Window w : Window.getWindows()) {
            if (type.isInstance(w) && w.isShowing()) {
                return w;
            }
        }
        return null;
    }

    private static Window showing(Class<?> type) throws Exception {
        // Polls up to 30 s for a showing window of that type, and fails the check if none appears.
        for (int i = 0; i < 300 && showingNow(type) == null; i++) {
            Thread.sleep(100);
        }
        if (showingNow(type) == null) {
            fail(type.getSimpleName() + " not shown");
        }
        return showingNow(type);
    }

    /**
     * Runs the task on the event thread and waits for it, so its effects are visible when this
     * returns.
     */
    private static void onEdt(Runnable task) throws Exception {
        SwingUtilities.invokeAndWait(task);
    }
}
