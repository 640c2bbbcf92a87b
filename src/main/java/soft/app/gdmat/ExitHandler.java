package soft.app.gdmat;

import java.awt.event.WindowEvent;
import java.util.EventObject;

import org.jdesktop.application.Application;
import org.jdesktop.application.SingleFrameApplication;

/**
 * Decides whether the application may end and cleans up before it does.
 * Registered in GdMatApp.startup.
 */
final class ExitHandler implements Application.ExitListener {

	/**
	 * Asks about unsaved work unless the exit is already decided
	 * (GdMatApp.exitPending: the trial has ended, or the question was answered).
	 */
	public final boolean canExit(EventObject event) {
		if (GdMatApp.exitPending) {
			return true;
		}
		// The framework's own close of the main window: the window's WindowCloseHandler
		// has already gone through MainFrame.closeWindow, which asked.
		if (event instanceof WindowEvent) {
			return false;
		}
		MainFrame frame = getFrame();
		if (frame != null && !frame.confirmDiscard()) {
			return false;
		}
		GdMatApp.resetExitPending();
		return true;
	}

	/**
	 * Saves nothing: user preferences can be saved in the full version only
	 * (TrialDialog), so the trial writes no preferences file. Stops the busy
	 * timer and removes the files the session left in the temporary folder.
	 */
	public final void willExit(EventObject event) {
		MainFrame frame = getFrame();
		if (frame != null) {
			frame.stopTimer();
		}
		java.io.File[] files = GdMatApp.getTempFile().listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			MainFrame.deleteAll(files[i]);
		}
	}

	private static MainFrame getFrame() {
		Application application = Application.getInstance();
		if (application instanceof SingleFrameApplication
				&& ((SingleFrameApplication) application).getMainFrame() instanceof MainFrame) {
			return (MainFrame) ((SingleFrameApplication) application).getMainFrame();
		}
		return null;
	}
}
