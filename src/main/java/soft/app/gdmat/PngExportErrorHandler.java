/*
 * Uncaught-exception handler for a PNG export thread. It stops the frame's timer, logs the
 * throwable, restores a minimized window, shows a generic error dialog, and finally fires a DONE
 * status.
 */
package soft.app.gdmat;

import java.awt.Frame;

import javax.swing.JOptionPane;

final class PngExportErrorHandler implements Thread.UncaughtExceptionHandler {
    private MainFrame parent;

    private MainFrame frame;

    public final void uncaughtException(Thread t, Throwable e) {
        // Stops the timer before the modal dialog blocks this thread.
        frame.stopTimer();
        AppLogger.log(MainFrame.class, e);
        frame.setExtendedState(frame.getExtendedState() & ~Frame.ICONIFIED);
        JOptionPane.showMessageDialog(parent, "Error occured while exporting to PNG image.",
                                      GdMatApp.getWindowTitle(), JOptionPane.ERROR_MESSAGE);
        frame.fireStatus("DONE", Boolean.valueOf(false), Boolean.valueOf(true));
    }

    PngExportErrorHandler(MainFrame frm, MainFrame prn) {
        this.frame = frm;
        this.parent = prn;
    }
}
