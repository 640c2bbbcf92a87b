/*
 * Startup routine that fires STARTED, checks licence state through TurboActivate, and then loads
 * the first document. An unactivated copy starts trial use and stores its remaining days in
 * counter2. Zero days, or any Throwable from the licence step, ends the JVM with status -2.
 * Otherwise a trial dialog shows the day count, and lastSaveName picks what is loaded before DONE
 * is fired: null gives a new document and template, an .spf file is opened and the app exits, and
 * any other file is loaded as a story.
 */
package soft.app.gdmat;

import java.awt.Frame;
import java.io.File;
import java.util.Enumeration;

import javax.swing.JOptionPane;

import turboactivate.TurboActivate;

final class StartupLoadTask implements Runnable {
    private MainFrame parent;

    private MainFrame frame;

    public final void run() {
        frame.fireStatus("STARTED", Boolean.valueOf(false), Boolean.valueOf(true));
        frame.fireStatus("MESSAGE", null, "Starting " + GdMatApp.getShortName() + " " +
                         GdMatApp.getVersionTag() + " (Trial)");

        // Stays 0 for an activated copy, which still reaches the trial dialog below with that
        // value.
        frame.counter2 = 0;
        try {
            if (!TurboActivate.IsActivated()) {
                TurboActivate.UseTrial();
                frame.counter2 = TurboActivate.TrialDaysRemaining();
                // Trial expired: show the dialog and quit
                if (frame.counter2 == 0) {
                    TrialDialog dialog = new TrialDialog(frame);
                    dialog.updateRemainingDays(frame.counter2);
                    dialog.setVisible(true);

                    GdMatApp.resetExitPending();
                    frame.app.exit();
                    // System.exit follows app.exit, so the process ends with status -2 even if
                    // app.exit returns.
                    System.exit(-2);
                }
            }
        } catch (Throwable e) {
            GdMatApp.resetExitPending();
            AppLogger.log(GdMatApp.class, e);
            JOptionPane.showMessageDialog(null, e.getMessage() + " " + "Application will exit now.",
                                          GdMatApp.getWindowTitle(), JOptionPane.ERROR_MESSAGE);
            frame.app.exit();
            System.exit(-2);
        }

        TrialDialog dialog = new TrialDialog(frame);
        dialog.updateRemainingDays(frame.counter2);
        dialog.setVisible(true);

        if (frame.lastSaveName == null) {
            frame.updateForNewDocument();
            StartupTaskRunnable.openLastTemplate(frame);
        } else if (frame.lastSaveName.toLowerCase().endsWith(".spf")) {
            frame.openDocument(new File(frame.lastSaveName));
            GdMatApp.resetExitPending();
            frame.app.exit();
        } else {
            try {
                if (frame.loadFromUrl(new File(frame.lastSaveName))) {
                    // After a successful load, clears the history of every TextBoxEditor in the
                    // frame's selection. It then clears the canvas modified flag and sets the root
                    // pane's Window.documentModified property to false.
                    Enumeration editors = frame.selection.items.elements();
                    while (editors.hasMoreElements()) {
                        ((TextBoxEditor) editors.nextElement()).clearHistory();
                    }

                    frame.canvas.clearModified();
                    frame.getRootPane().putClientProperty("Window.documentModified", Boolean.FALSE);
                } else {
                    frame.updateForNewDocument();
                }
            } catch (Exception e) {
                // On a load Exception, stops the loading state, restores a minimized window and
                // reports the message. DONE is still fired after this.
                frame.stopLoadingStory();
                frame.setExtendedState(frame.getExtendedState() & ~Frame.ICONIFIED);
                JOptionPane.showMessageDialog(parent, "Failed to load story: " + e.getMessage(),
                                              GdMatApp.getWindowTitle(), JOptionPane.ERROR_MESSAGE);
            }
        }

        frame.fireStatus("DONE", Boolean.valueOf(false), Boolean.valueOf(true));
    }

     StartupLoadTask(MainFrame frm, MainFrame prn) {
        this.frame = frm;
        this.parent = prn;
    }
}
