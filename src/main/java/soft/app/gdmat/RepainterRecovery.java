/*
 * Handles a repainter thread dying from an uncaught error: logs it, installs a fresh Repainter on
 * the same panel and starts its thread.
 */
package soft.app.gdmat;

// Class for recovering from errors in the Repainter class

final class RepainterRecovery implements Thread.UncaughtExceptionHandler {
	private Repainter repainter;

	RepainterRecovery(Repainter repainter) {
		this.repainter = repainter;
	}

	public final void uncaughtException(Thread t, Throwable e) {
		AppLogger.log(Repainter.class, e);
		repainter.panel.zoomAnimator = new Repainter(repainter.panel);
		repainter.panel.zoomAnimator.stopped = false;
		repainter.panel.zoomAnimator.thread.start();
	}
}
