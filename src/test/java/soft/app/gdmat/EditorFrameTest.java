/*
 * Builds image boxes through the main window's drop handling, the same path as Insert > Image Box,
 * over a window with two boxes that each test opens and closes. Temporary PNG files are dropped as
 * a one-file list. The checks cover the rescale spinner of the Load dialog, the HTML border of a
 * box, and how RTF picture goal sizes become draw sizes. Each check runs on the event thread
 * through MapCanvasTest.edt.
 */
package soft.app.gdmat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import javax.imageio.ImageIO;
import javax.swing.JSpinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Image boxes as the main window makes them from an image file. */
public class EditorFrameTest {

    @Before
    public void setUp() throws Exception {
        MapCanvasTest.showWindowWithTwoBoxes();
    }

    @After
    public void tearDown() throws Exception {
        MapCanvasTest.closeWindows();
    }

    @Test
    public void importedImageIsRescaledAsItsDialogSaysAndShownInANewBox() throws Exception {
        final File file = File.createTempFile("import", ".png");
        file.deleteOnExit();
        // The image is 600 by 300, a 2:1 ratio.
        ImageIO.write(new BufferedImage(600, 300, BufferedImage.TYPE_INT_RGB), "png", file);
        final MainFrame frame = MapCanvasTest.frame;
        MapCanvasTest.edt(() -> {
            // Arranges for the Load dialog to get a width of 200 when it shows. The 2:1 image is
            // then expected to come out 200 by 100, with the height following the width.
            MapCanvasTest.whenShown("Load", (Consumer<Window>) w ->
                    MapCanvasTest.find(w, JSpinner.class, "sWidthSpinner").setValue(Integer.valueOf(200)));
            // a dropped image takes the path of Insert > Image Box after its file dialog
            assertTrue(frame.handleDrop(new Transferable() {
                public DataFlavor[] getTransferDataFlavors() { return new DataFlavor[] { DataFlavor.javaFileListFlavor }; }
                public boolean isDataFlavorSupported(DataFlavor f) { return DataFlavor.javaFileListFlavor.equals(f); }
                public Object getTransferData(DataFlavor f) { return Collections.singletonList(file); }
            }, DataFlavor.javaFileListFlavor));
            // The dropped image becomes the story's last box.
            List boxes = frame.getStory().boxes;
            EditorFrame box = (EditorFrame) boxes.get(boxes.size() - 1);
            assertSame(frame.getCanvas(), box.getParent());
            assertEquals(200, box.editorCanvas.getImage().getWidth(null));
            assertEquals(100, box.editorCanvas.getImage().getHeight(null));
            assertEquals(file, box.file);
        });
    }

    /**
     * Writes a blank 120 by 60 PNG to a temporary file that is deleted when the JVM exits.
     */
    static File image() throws Exception {
        final File file = File.createTempFile("import", ".png");
        file.deleteOnExit();
        ImageIO.write(new BufferedImage(120, 60, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** An image box made the way the user makes one: a dropped image file, loaded as it is. */
    static EditorFrame dropImage(final MainFrame frame, final File file) {
        // Here the Load dialog is handled without changing any setting.
        MapCanvasTest.whenShown("Load");
        frame.handleDrop(new Transferable() {
            public DataFlavor[] getTransferDataFlavors() { return new DataFlavor[] { DataFlavor.javaFileListFlavor }; }
            public boolean isDataFlavorSupported(DataFlavor f) { return DataFlavor.javaFileListFlavor.equals(f); }
            public Object getTransferData(DataFlavor f) { return Collections.singletonList(file); }
        }, DataFlavor.javaFileListFlavor);
        List boxes = frame.getStory().boxes;
        return (EditorFrame) boxes.get(boxes.size() - 1);
    }

    @Test
    public void webExportDrawsTheBoxsOwnBorder() throws Exception {
        final File file = image();
        final File dir = Files.createTempDirectory("web").toFile();
        MapCanvasTest.edt(() -> {
            EditorFrame box = dropImage(MapCanvasTest.frame, file);
            box.setBorderColor(Color.RED);
            // Even a width of 0 is written into the style together with the colour, as 0px.
            box.setBorderWidth(0);
            String html = box.toHtml(dir);
            assertTrue(html, html.contains("border: #ff0000 0px solid;"));
        });
    }

    @Test
    public void savedPictureSpecGivesTheGoalSizeAlsoWhenTheDataStartsWithDigits() throws Exception {
        final File file = image();
        MapCanvasTest.edt(() -> {
            EditorFrame box = dropImage(MapCanvasTest.frame, file);
            // the header ends in a number and the hex data begins with digits
            box.loadRtf("{\\pict\\pngblip\\picw120\\pich60\\picwgoal2880\\pichgoal1440\n89504e470d0a1a0a}}");
            // RTF goal sizes are in twips, 1440 to the inch. So 2880 is two inches, giving 2 ×
            // screen resolution pixels wide, and 1440 is one inch, giving one screen resolution
            // high.
            final int screenres = Toolkit.getDefaultToolkit().getScreenResolution();
            assertEquals(2 * screenres, box.editorCanvas.getDrawWidth());
            assertEquals(screenres, box.editorCanvas.getDrawHeight());
        });
    }
}
