/*
 * Builds the main frame view. It first points TurboActivate at a folder chosen from the os.name
 * property, then installs a MainFrame built from the application.
 */
package soft.app.gdmat;

import java.io.File;

import org.jdesktop.application.FrameView;
import org.jdesktop.application.SingleFrameApplication;

import turboactivate.TurboActivate;
import turboactivate.TurboActivateException;

/**
 * The application's main frame.
 */
public final class MainView extends FrameView {

    private final MainFrame mainPanel;

    public MainView(SingleFrameApplication app) throws TurboActivateException {
        super(app);

        File activateDir;
        // The checks run in order, so any name containing win takes the first branch. Names
        // matching neither test use the user's home directory.
        if (System.getProperty("os.name").toLowerCase().contains("win")) {
            activateDir = new File(System.getenv("USERPROFILE"), "TurboActivate");
        } else if (System.getProperty("os.name").toLowerCase().contains("mac")) {
            activateDir = new File(File.separator + "Applications"
                    + File.separator + "Story Lite", "TurboActivate");
        } else {
            activateDir = new File(System.getProperty("user.home"), "TurboActivate");
        }
        // The folder is set before SetPDetsLocation runs, and both run before the panel is built.
        TurboActivate.SetTurboActivateFolder(activateDir.getAbsolutePath());
        TurboActivate.SetPDetsLocation();

        // The cast requires the application passed in to be a GdMatApp.
        mainPanel = new MainFrame((GdMatApp) app);
        setFrame(this.mainPanel);
    }
}
