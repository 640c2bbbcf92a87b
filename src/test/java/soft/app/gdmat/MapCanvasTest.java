/*
 * Tests zoom, view movement, the overview, grid snapping and canvas preferences on a real main
 * window, and holds the helpers other tests reuse. showWindowWithTwoBoxes builds the window and
 * fills the static frame, first and second, and closeWindows stops the dialog-clicking timers,
 * disposes every window and restores the system properties, so the two must run as a pair around
 * each test. Test bodies run on the event thread through edt, find and click walk component trees,
 * and whenShown answers modal dialogs from a timer while the test's own call is blocked.
 */
package soft.app.gdmat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.WindowListener;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Properties;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Zoom, navigation, overview, grid and canvas preferences, as the main window joins them. */
public class MapCanvasTest {

    /**
     * Copy of the system properties taken before the zoom type is set; closeWindows puts it back,
     * so properties a test changes, such as the saved zoom type, do not reach the next test.
     */
    private static Properties saved;
    static MainFrame frame;
    static TextBoxEditor first;
    static TextBoxEditor second;
    /**
     * Every timer whenShown starts, so closeWindows can stop those still waiting for a button.
     */
    private static final java.util.List<Timer> players = new java.util.ArrayList<Timer>();

    /** Runs on the event thread; assertion errors and exceptions come back to the test. */
    static void edt(Runnable task) throws Exception {
        // invokeAndWait wraps whatever the task throws in an InvocationTargetException. A Runnable
        // can only throw unchecked exceptions, so the cause is an Error, such as a failed
        // assertion, or a RuntimeException, and both casts hold. As with invokeAndWait, this must
        // not be called from the event thread.
        try {
            SwingUtilities.invokeAndWait(task);
        } catch (java.lang.reflect.InvocationTargetException e) {
            if (e.getCause() instanceof Error) {
                throw (Error) e.getCause();
            }
            throw (Exception) e.getCause();
        }
    }

    @Before
    public void setUp() throws Exception {
        showWindowWithTwoBoxes();
    }

    @After
    public void tearDown() throws Exception {
        closeWindows();
    }

    /** The main window with a new story and two text boxes, left-top zoom; no trial check. */
    static void showWindowWithTwoBoxes() throws Exception {
        GdMatApp.getIcon(); // the default preferences are loaded
        // Cloned before the zoom type is set below, so that setting is undone by closeWindows.
        saved = (Properties) System.getProperties().clone();
        System.setProperty("ih.soft.api.gdmat.app.canvas.zoom.type", "1");
        edt(() -> {
            frame = new MainFrame(null);
            // With every window listener removed, the frame's own window handlers do not run
            // during the tests.
            for (WindowListener l : frame.getWindowListeners()) {
                frame.removeWindowListener(l);
            }
            frame.setVisible(true);
            frame.windowResizePerformed();
            frame.resetDocument();
            frame.addEmptyBox();
            frame.addEmptyBox();
            first = (TextBoxEditor) frame.getStory().boxes.get(0);
            second = (TextBoxEditor) frame.getStory().boxes.get(1);
            type(first, "Hello world, the cat sat on the mat.");
            type(second, "Another box with a cat and category.");
        });
    }

    static void closeWindows() throws Exception {
        edt(() -> {
            for (Timer t : players) {
                t.stop(); // none left to click in a later test
            }
            players.clear();
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
        MapCanvas.focusedBox = null;
        System.setProperties(saved);
    }

    /** The box's text, as typed (the box's editor kit reads setText as RTF). */
    static void type(TextBoxEditor box, String text) {
        // Selecting all and replacing the selection puts the whole text in as plain characters; an
        // empty string clears the box.
        box.getEditorPane().selectAll();
        box.getEditorPane().replaceSelection(text);
    }

    /**
     * Depth-first, parent before children: returns the first component that is an instance of type
     * and, unless name is null, carries that name, or null when none does. A matching container is
     * returned without searching inside it.
     */
    static <T> T find(Container in, Class<T> type, String name) {
        for (Component c : in.getComponents()) {
            if (type.isInstance(c) && (name == null || name.equals(c.getName()))) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                T found = find((Container) c, type, name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Clicks a button whose text equals text, searching depth-first; text must not be null.
     */
    static void click(Container in, String text) {
        for (Component c : in.getComponents()) {
            if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
                ((AbstractButton) c).doClick();
                return;
            }
            if (c instanceof Container) {
                click((Container) c, text);
            }
        }
    }

    /**
     * Plays the user in the modal dialogs the next call opens: each step waits
     * for a showing window that holds the given button text, then acts on it.
     */
    static void whenShown(final Object... textsAndActions) {
        // Steps are button texts, each optionally followed by a Consumer<Window> that runs on the
        // window before its button is clicked; a Consumer at the head of the queue would fail the
        // String cast.
        final Deque<Object> steps = new ArrayDeque<Object>(java.util.Arrays.asList(textsAndActions));
        // Timer events run on the event thread, and a showing modal dialog keeps dispatching
        // events, so the timer still fires while the test's own call waits on that dialog.
        final Timer timer = new Timer(50, null);
        players.add(timer);
        timer.addActionListener(e -> {
            if (steps.isEmpty()) {
                timer.stop();
                return;
            }
            Window[] windows = Window.getWindows();
            for (int i = windows.length - 1; i >= 0; i--) { // the newest window first
                final Window w = windows[i];
                if (w.isShowing() && hasButton(w, (String) steps.peek())) {
                    final String text = (String) steps.pop();
                    // An action is taken only when it directly follows the matched text.
                    final Consumer<Window> action = !steps.isEmpty() && steps.peek() instanceof Consumer ? (Consumer<Window>) steps.pop() : null;
                    // later: a click that opens a modal dialog must not hold up this timer
                    SwingUtilities.invokeLater(() -> {
                        if (action != null) {
                            action.accept(w);
                        }
                        click(w, text);
                    });
                    // One step per tick; if no showing window has the button, the step stays
                    // queued for the next tick, so three texts take at least three 50 ms ticks.
                    return;
                }
            }
        });
        timer.start();
    }

    /**
     * True if a button with this text lies anywhere inside the container, at any depth.
     */
    private static boolean hasButton(Container in, String text) {
        for (Component c : in.getComponents()) {
            if ((c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()))
                    || (c instanceof Container && hasButton((Container) c, text))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The canvas sits in a viewport; the view rectangle is its visible part in canvas coordinates,
     * which the zoom and centering tests compare box bounds against.
     */
    private static Rectangle view() {
        return ((javax.swing.JViewport) frame.getCanvas().getParent()).getViewRect();
    }

    @Test
    public void zoomScalesTheBoxesFromTheLeftTopAndKeepsItsLimits() throws Exception {
        edt(() -> {
            Rectangle at100 = first.getBounds();
            javax.swing.JEditorPane pane = first.getEditorPane();
            type(first, "The quick brown fox jumps over the lazy dog and keeps on running far away.");
            first.validate();
            // Model offset near the right end of the first line at 100 %; at 200 % the same line
            // is read at y 20 instead of 10.
            int lineEnd = pane.viewToModel(new java.awt.Point(pane.getWidth() - 5, 10));
            frame.zoomTo("200%");
            assertEquals(200, frame.zoomSlider.getValue());
            // laid out as at 100 % and drawn zoomed: the first line ends where it did
            assertEquals(lineEnd, pane.viewToModel(new java.awt.Point(pane.getWidth() - 5, 20)));
            Rectangle at200 = first.getBounds();
            // the text area doubles inside a border of constant width
            assertTrue(at200.width > 1.9 * at100.width && at200.height > 1.85 * at100.height);
            // At 200 % the left edge doubles exactly.
            assertEquals(2 * at100.x, at200.x);
            frame.setZoomLevel("400%");
            assertTrue(first.getBounds().width > 3.7 * at100.width);
            frame.zoomTo("resetZoom");
            // resetZoom from 400 % is expected to bring back the 200 % bounds.
            assertEquals(at200, first.getBounds());
            frame.zoomTo("100%");
            assertEquals(at100, first.getBounds());
            frame.zoomTo("200%");
            // A move of (100, 60) made at 200 % is stored as (50, 30), as the check at 100 %
            // shows.
            first.setLocation(first.getX() + 100, first.getY() + 60); // moved at 200 %
            first.locationChanged();
            frame.zoomTo("100%");
            assertEquals(new java.awt.Point(at100.x + 50, at100.y + 30), first.getLocation());
            MapCanvas canvas = frame.getCanvas(); // Ctrl + wheel up
            // Wheel rotation -1 with Ctrl down: one notch takes the slider from 100 to 110, and
            // the scroll amount of 3 does not multiply it.
            canvas.dispatchEvent(new MouseWheelEvent(canvas, MouseEvent.MOUSE_WHEEL, 0, java.awt.event.InputEvent.CTRL_DOWN_MASK, 10, 10, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 3, -1));
            assertEquals(110, frame.zoomSlider.getValue());
            // 1 and 401 must both throw ZoomRangeException; fail's AssertionError is not caught,
            // so an accepted value ends the test.
            for (int amount : new int[] {1, 401}) {
                try {
                    frame.getCanvas().setZoomAmount(amount);
                    fail("zoom " + amount + " accepted");
                } catch (ZoomRangeException expected) {
                }
            }
        });
    }

    @Test
    public void zoomToTheActiveBoxOrAllBoxesShowsThemWhole() throws Exception {
        edt(() -> {
            second.setLocation(450, 100);
            second.locationChanged();
            frame.zoomTo("400%"); // the second box past the canvas's right edge
            // Zooming to the extent from 400 % must land above 100 % while both boxes fit in the
            // view.
            frame.zoomTo("extent");
            assertTrue(frame.zoomSlider.getValue() > 100);
            assertTrue(view().contains(first.getBounds()) && view().contains(second.getBounds()));
            frame.zoomTo("100%");
            MapCanvas.focusedBox = second;
            // With the second box active, its zoom must exceed 200 % and keep it in view.
            frame.zoomTo("active");
            assertTrue(frame.zoomSlider.getValue() > 200);
            assertTrue(view().contains(second.getBounds()));
        });
    }

    @Test
    public void dragWheelAndKeysMoveTheBoxesCentreAndResetTheView() throws Exception {
        edt(() -> {
            MapCanvas canvas = frame.getCanvas();
            int x = first.getX();
            int y = first.getY();
            long now = System.currentTimeMillis();
            // Press at (600, 400) and drag to (500, 350): the boxes move by (-100, -50), within
            // one snap size.
            canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, now, MouseEvent.BUTTON1_DOWN_MASK, 600, 400, 1, false, MouseEvent.BUTTON1));
            canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_DRAGGED, now, MouseEvent.BUTTON1_DOWN_MASK, 500, 350, 1, false, MouseEvent.BUTTON1));
            canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_RELEASED, now, 0, 500, 350, 1, false, MouseEvent.BUTTON1));
            // moved with the mouse, then snapped to the grid
            assertEquals(x - 100, first.getX(), canvas.getSnapSize());
            assertEquals(y - 50, first.getY(), canvas.getSnapSize());
            // The boxes keep their 20 pixel horizontal offset, so the drag moved both.
            assertEquals(second.getX() - first.getX(), 20);

            x = first.getX();
            y = first.getY();
            // Rotation 1 with scroll amount 3 moves the boxes up 3 × 20 = 60 pixels; the right
            // arrow key then moves them 40 pixels left.
            canvas.dispatchEvent(new MouseWheelEvent(canvas, MouseEvent.MOUSE_WHEEL, now, 0, 600, 400, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 3, 1));
            assertEquals(y - 3 * 20, first.getY());
            canvas.dispatchEvent(new KeyEvent(canvas, KeyEvent.KEY_PRESSED, now, 0, KeyEvent.VK_RIGHT, KeyEvent.CHAR_UNDEFINED));
            assertEquals(x - 2 * 20, first.getX());

            frame.centerBoxes();
            Rectangle boxes = first.getBounds().union(second.getBounds());
            // After centering, the middle of the two boxes' union lies within 12 pixels of the
            // view's centre.
            assertEquals(view().getCenterX(), boxes.getCenterX(), 12);
            assertEquals(view().getCenterY(), boxes.getCenterY(), 12);
            ((javax.swing.JViewport) canvas.getParent()).setViewPosition(new java.awt.Point(300, 200));
            // resetView brings a view moved to (300, 200) back to the origin.
            frame.resetView();
            assertEquals(new java.awt.Point(0, 0), view().getLocation());
        });
    }

    @Test
    public void overviewShowsTheViewAndDraggingItsSelectorMovesTheView() throws Exception {
        edt(() -> {
            // The overview is found in the layered pane by type alone; it marks one shape per box,
            // two here.
            ZoomCanvas overview = find(frame.getLayeredPane(), ZoomCanvas.class, null);
            assertNotNull(overview);
            frame.updateOverview();
            Rectangle selector = overview.selector.getBounds();
            assertTrue(selector.width > 0 && selector.height > 0);
            assertEquals(2, overview.selectedShapes.size());

            int x = first.getX();
            long now = System.currentTimeMillis();
            Component s = overview.selector;
            // Dragging the selector 10 pixels left must move the boxes more than 20 pixels right
            // on the canvas.
            s.dispatchEvent(new MouseEvent(s, MouseEvent.MOUSE_PRESSED, now, MouseEvent.BUTTON1_DOWN_MASK, 20, 20, 1, false, MouseEvent.BUTTON1));
            s.dispatchEvent(new MouseEvent(s, MouseEvent.MOUSE_DRAGGED, now, MouseEvent.BUTTON1_DOWN_MASK, 10, 20, 1, false, MouseEvent.BUTTON1));
            s.dispatchEvent(new MouseEvent(s, MouseEvent.MOUSE_RELEASED, now, 0, 10, 20, 1, false, MouseEvent.BUTTON1));
            // the selector went left: the view goes left, so the boxes stand further right
            assertTrue(first.getX() > x + 20);
        });
    }

    @Test
    public void gridSpacingSetsTheSnapSize() throws Exception {
        edt(() -> {
            GridControls grid = find(frame.getContentPane(), GridControls.class, null);
            // The spacing combo and the spinner each set the snap size; unchecking the grid drops
            // it to 1, and checking it again restores the spinner's 7.
            frame.gridSpacingCombo.setSelectedItem(Integer.valueOf(50));
            assertEquals(50, frame.getCanvas().getSnapSize());
            grid.spaceSpinner.setValue(Integer.valueOf(7));
            assertEquals(7, frame.getCanvas().getSnapSize());
            grid.enableCheck.doClick();
            assertEquals(1, frame.getCanvas().getSnapSize());
            grid.enableCheck.doClick();
            assertEquals(7, frame.getCanvas().getSnapSize());
        });
    }

    @Test(timeout = 30000) // a dialog left open would block
    public void canvasPreferencesFromTheCanvasPopupApplyOneZoomType() throws Exception {
        edt(() -> {
            assertEquals(1, frame.getCanvas().getZoomType());
            // Queued before the popup press, since that press (popup trigger, button 3) opens
            // modal dialogs and does not return until the timer has clicked "Centered Zoom",
            // "Save" and "Yes".
            whenShown("Centered Zoom", "Save", "Yes");
            MapCanvas canvas = frame.getCanvas();
            canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 300, 300, 1, true, MouseEvent.BUTTON3));
            // Choosing Centered Zoom leaves zoom type 5 on the canvas and in the system property,
            // replacing the 1 set when the window was built.
            assertEquals(5, canvas.getZoomType());
            assertEquals("5", System.getProperty("ih.soft.api.gdmat.app.canvas.zoom.type"));
        });
    }
}
