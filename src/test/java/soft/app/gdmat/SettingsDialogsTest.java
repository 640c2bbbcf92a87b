/*
 * Drives the main window's preference, story property and licence dialogs through the
 * MapCanvasTest helpers, which show a window with two boxes before each test and close all windows
 * after it. Each test first registers through whenShown the button labels or window callbacks for
 * the dialogs it expects, then calls the menu action on the event dispatch thread. Results are
 * read back from system properties, which hold the preferences for the run, and from the frame's
 * story and canvas.
 */
package soft.app.gdmat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static soft.app.gdmat.MapCanvasTest.edt;
import static soft.app.gdmat.MapCanvasTest.find;
import static soft.app.gdmat.MapCanvasTest.frame;
import static soft.app.gdmat.MapCanvasTest.whenShown;

import java.awt.Color;
import java.io.File;
import java.util.function.Consumer;

import javax.swing.JTextPane;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Application preferences, story properties and the licence agreement, from the main window's menus. */
public class SettingsDialogsTest {

    /**
     * Dialog texts copied by the story properties callback while the dialog is open, so the
     * assertions can read them after the dialog has closed.
     */
    private final String[] seen = new String[3];

    @Before
    public void setUp() throws Exception {
        MapCanvasTest.showWindowWithTwoBoxes();
    }

    @After
    public void tearDown() throws Exception {
        MapCanvasTest.closeWindows();
    }

    @Test(timeout = 30000) // a dialog left open would block
    public void applicationPreferencesHoldForThisRunAndAreNotWritten() throws Exception {
        // The file's existence and timestamp are recorded before the dialog so they can be
        // compared after Save.
        File settings = GdMatApp.getAppDataFile();
        final boolean existed = settings.exists();
        final long modified = settings.lastModified();
        edt(() -> {
            assertEquals("false", System.getProperty("ih.soft.api.gdmat.app.start.maximized"));
            // The three labels are answered in turn on the dialogs that show; the assertions
            // around this call expect the start-maximized preference to go from false to true.
            whenShown("Start Application Maximized", "Save", "Yes");
            frame.showApplicationPreferences();
            assertEquals("true", System.getProperty("ih.soft.api.gdmat.app.start.maximized"));
        });
        // the trial saves no preferences (TrialDialog: "User preferences can be saved in full version only")
        assertEquals(existed, settings.exists());
        assertEquals(modified, settings.lastModified());
    }

    @Test(timeout = 30000) // a dialog left open would block
    public void preferencesOpenOnUnsetOrPaddedSizesAndSaveTheDefaults() throws Exception {
        // Box width and height are unset, border width is 3, the window width has a trailing space
        // and the window height is unset: these are the inputs the dialogs must open on.
        System.clearProperty("ih.soft.api.gdmat.app.box.width");
        System.clearProperty("ih.soft.api.gdmat.app.box.height");
        System.setProperty("ih.soft.api.gdmat.app.box.border.width", "3");
        System.setProperty("ih.soft.api.gdmat.app.width", "1024 ");
        System.clearProperty("ih.soft.api.gdmat.app.height");
        edt(() -> {
            // Before Save, the callback sets the dialog's background colour field; the box added
            // below must pick up this colour.
            whenShown("Save", (Consumer<java.awt.Window>) w -> ((BoxPreferencesDialog) w).backColor = new Color(0xFFFF99), "Yes");
            frame.showBoxPreferences();
            assertEquals("300", System.getProperty("ih.soft.api.gdmat.app.box.width"));
            assertEquals("200", System.getProperty("ih.soft.api.gdmat.app.box.height"));
            assertEquals("1", System.getProperty("ih.soft.api.gdmat.app.box.border.width"));
            frame.addEmptyBox(); // a new box has the saved background
            assertEquals(new Color(0xFFFF99), ((TextBoxEditor) frame.getStory().boxes.lastElement()).getCanvasColor());
            whenShown("Save", "Yes");
            frame.showSettings();
            // The trailing space of '1024 ' is gone once the settings dialog saves, and the unset
            // height is saved as 650.
            assertEquals("1024", System.getProperty("ih.soft.api.gdmat.app.width"));
            assertEquals("650", System.getProperty("ih.soft.api.gdmat.app.height"));
            // Height is cleared again to check that the application preferences dialog also stores
            // 650 for an unset height.
            System.clearProperty("ih.soft.api.gdmat.app.height");
            whenShown("Save", "Yes");
            frame.showApplicationPreferences();
            assertEquals("650", System.getProperty("ih.soft.api.gdmat.app.height"));
        });
    }

    @Test(timeout = 30000) // a dialog left open would block
    public void storyPropertiesCountTheBoxesAndWordsAndSaveTheSize() throws Exception {
        edt(() -> {
            // The callback copies the dialog's three counts while the dialog is open and sets the
            // width spinner to 3000 before Save is pressed.
            whenShown("Save", (Consumer<java.awt.Window>) w -> {
                StoryPropertiesDialog dialog = (StoryPropertiesDialog) w;
                seen[0] = dialog.textBoxText.getText();
                seen[1] = dialog.imageBoxText.getText();
                seen[2] = dialog.wordCountText.getText();
                dialog.widthSpinner.setValue(Integer.valueOf(3000));
            });
            frame.showStatistics();
            // The window from MapCanvasTest gives two text boxes, no image box and a word count of
            // 15.
            assertEquals("2", seen[0]);
            assertEquals("0", seen[1]);
            assertEquals("15", seen[2]);
            // The saved width reaches both the canvas width and the canvas's preferred size.
            assertEquals(3000, frame.getCanvas().getCanvasWidth());
            assertEquals(3000, frame.getCanvas().getPreferredSize().width);
        });
    }

    @Test(timeout = 30000) // a dialog left open would block
    public void licenceAgreementShowsTheLicenceAndIAgreeGoesOn() throws Exception {
        // A one-element array lets the callback hand the text pane out of the lambda.
        final JTextPane[] licence = new JTextPane[1];
        edt(() -> {
            whenShown("I Agree", (Consumer<java.awt.Window>) w -> {
                licence[0] = find((LicenseAgreementDialog) w, JTextPane.class, "textPane");
            });
            frame.acceptDialog();
            // After I Agree the main window is still displayable, so the program carries on.
            assertTrue(frame.isDisplayable());
        });
        final String[] text = { "" };
        // Polls up to 50 times, 100 ms apart, which is about five seconds; text[0] starts empty,
        // so the loop runs at least once.
        for (int i = 0; i < 50 && !text[0].contains("trial version of Story Lite"); i++) {
            Thread.sleep(100); // the page loads in the background: read it under the document's lock
            edt(() -> licence[0].getDocument().render(() -> text[0] = licence[0].getText()));
        }
        assertTrue(text[0], text[0].contains("trial version of Story Lite"));
    }
}
