/*
 * Handles uncaught exceptions by ending the window's import state, logging the error,
 * un-minimizing the window and showing an error dialog, then posting DONE status.
 */
package soft.app.gdmat;

import java.awt.Frame;

import javax.swing.JOptionPane;

final class UncaughtErrorHandler implements Thread.UncaughtExceptionHandler {

	private MainFrame window;

	UncaughtErrorHandler(MainFrame parent) {
		window = parent;
	}

	public final void uncaughtException(Thread t, Throwable e) {
		window.finishImport();
		AppLogger.log(MainFrame.class, e);
		int state = window.getExtendedState();
		// Clearing only the ICONIFIED bit keeps the other state bits, e.g. 7 (iconified and
		// maximized) becomes 6, so the window stays maximized.
		state &= ~Frame.ICONIFIED;
		window.setExtendedState(state);
		JOptionPane.showMessageDialog(window, "Error occured while importing data.", GdMatApp.getWindowTitle(),
				JOptionPane.ERROR_MESSAGE);
		window.fireStatus("DONE", false, true);
	}

}
