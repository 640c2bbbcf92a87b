/*
 * Exports the frame's story image to the clipboard, then stops the timer and reports DONE once the
 * export returns or its exception is caught.
 */
package soft.app.gdmat;

import java.awt.Frame;

import javax.swing.JOptionPane;

final class ClipboardExportTask implements Runnable {
    private MainFrame parent;

    private MainFrame frame;

    public final void run() {
        try {
            frame.exportToClipboard();
        } catch (SaveAbortedException abort) {
        } catch (DefaultSaveAbortedException abort) {
        } catch (Exception e) {
            // Both save-abort exceptions above end quietly; other exceptions are logged and shown,
            // with the frame restored first.
            AppLogger.log(MainFrame.class, e);
            frame.setExtendedState(frame.getExtendedState() & ~Frame.ICONIFIED);
            JOptionPane.showMessageDialog(parent, "Failed to export the story image to clipboard. " + e.getMessage(),
                                          GdMatApp.getWindowTitle(), JOptionPane.ERROR_MESSAGE);
        }
        // Reached after success, an abort or a caught Exception; an Error skips it.
        frame.stopTimer();
        frame.fireStatus("DONE", Boolean.valueOf(false), Boolean.valueOf(true));
    }

    ClipboardExportTask(MainFrame frm, MainFrame prn) {
        this.frame = frm;
        this.parent = prn;
    }
}
