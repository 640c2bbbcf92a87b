/*
 * Runnable that calls exportPurePngImage on the frame. It silently ignores the two save-abort
 * exceptions and shows any other Exception in an error dialog. In every one of these cases it then
 * stops the timer and fires DONE.
 */
package soft.app.gdmat;

import java.awt.Frame;

import javax.swing.JOptionPane;

final class PngCanvasExportTask implements Runnable {
    private MainFrame owner;

    public final void run() {
        try {
            owner.exportPurePngImage();
        } catch (SaveAbortedException ignored) {
        } catch (DefaultSaveAbortedException ignored) {
        } catch (Exception exc) {
            AppLogger.log(MainFrame.class, exc);
            // Restores a minimized window by clearing the iconified bit, so that the error dialog
            // can be seen.
            owner.setExtendedState(owner.getExtendedState() & ~Frame.ICONIFIED);
            JOptionPane.showMessageDialog(owner, "Failed to export the visible canvas area as PNG image. " +
                                          exc.getMessage(), GdMatApp.getWindowTitle(), JOptionPane.ERROR_MESSAGE);
        }
        owner.stopTimer();
        owner.fireStatus("DONE", Boolean.valueOf(false), Boolean.valueOf(true));
    }

    PngCanvasExportTask(MainFrame frame) {
        this.owner = frame;
    }
}
