package soft.app.gdmat;

final class StartupTaskRunnable implements Runnable {
    private MainFrame owner;

    public final void run() {
        owner.updateForNewDocument();
        owner.fireStatus("DONE", Boolean.valueOf(false), Boolean.valueOf(true));
    }

    StartupTaskRunnable(MainFrame frame) {
        owner = frame;
    }
}
