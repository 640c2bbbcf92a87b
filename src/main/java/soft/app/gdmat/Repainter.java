package soft.app.gdmat;

// Periodically repaints the editor on a separate thread

public class Repainter implements Runnable {
	final TextBoxEditor panel;
	Thread thread = null;
	private int delay = 400;
	boolean stopped = true;

	Repainter(TextBoxEditor panel) {
		this.panel = panel;
		thread = new Thread(this, "Repainter-Thread");
		thread.setPriority(3);
		thread.setUncaughtExceptionHandler(new RepainterRecovery(this));
	}

	// Starts repainting the editor
	static void start(Repainter repainter) {
		repainter.stopped = false;
		repainter.thread.start();
	}

	// Stops repainting the editor; the thread ends after its sleep
	static void stop(Repainter repainter) {
		repainter.stopped = true;
		repainter.thread.interrupt();
	}

	public void run() {
		while (!stopped) {
			try {
				Thread.sleep(delay);
			} catch (InterruptedException ie) { // ignore
			}
			try {
				panel.repaint();
			} catch (Throwable t) { // ignore
			}
		}

	}
}
