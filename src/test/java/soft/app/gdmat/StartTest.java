package soft.app.gdmat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Window;
import java.util.Arrays;

import javax.swing.SwingUtilities;

import org.junit.Test;

/** The program started the way main starts it: trial dialog, then the main window with an empty story. */
public class StartTest {

    /**
     * Polls up to 300 × 100 ms, about 30 s, for a showing window of the type; null if none
     * appears.
     */
    private static <T extends Window> T showing(Class<T> type) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    return type.cast(w);
                }
            }
            Thread.sleep(100);
        }
        return null;
    }

    /**
     * Closes the trial dialog once the start thread waits in its modal loop: a modal dialog
     * shown from another thread and closed before that loop is entered never returns.
     */
    static void closeTrial(final Window trial) throws Exception {
        Thread start = null;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // The start thread is recognised by its name.
            if (t.getName().equals("Startup-Load-Thread")) {
                start = t;
            }
        }
        // Waits up to 300 × 10 ms for the start thread's stack to show it inside the modal wait.
        for (int i = 0; i < 300 && !Arrays.toString(start.getStackTrace()).contains("WaitDispatchSupport.enter"); i++) {
            Thread.sleep(10);
        }
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // Disposed on the event thread, as Swing requires.
                trial.dispose();
            }
        });
    }

    @Test
    public void showsMainWindowWithAnEmptyCanvas() throws Exception {
        GdMatApp.main(new String[0]);

        MainFrame frame = showing(MainFrame.class);
        assertNotNull("main window shown", frame);
        final TrialDialog trial = showing(TrialDialog.class);
        assertNotNull("trial dialog shown", trial);
        // Kept so the test can see the start replace it once the trial dialog closes.
        StoryDocument before = frame.getStory();
        closeTrial(trial);

        // past the trial dialog, the start makes a new story
        for (int i = 0; i < 100 && frame.getStory() == before; i++) {
            Thread.sleep(100);
        }
        assertTrue("a new story after the trial dialog", frame.getStory() != before);
        // A new story must take its canvas colour from the story background colour property.
        Color preferred = new Color(GdMatApp.parseColor(System.getProperty("ih.soft.api.gdmat.story.back.color")));
        assertEquals(preferred, frame.getCanvas().getBackground());
        for (java.awt.Component c : frame.getCanvas().getComponents()) {
            assertTrue("no box on a new story", !(c instanceof BoxElement));
        }
        assertTrue(frame.getCanvas().isShowing());
    }
}
