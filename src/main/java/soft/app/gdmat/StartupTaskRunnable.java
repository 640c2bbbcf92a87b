/*
 * Prepares the frame for a new document and, if the last-template property is true, loads the most
 * recently modified template into it as an unnamed, unmodified story. It then reports DONE. If
 * loading throws, the error is logged and the frame is reset to a new document again.
 */
package soft.app.gdmat;

import java.io.File;
import java.util.Enumeration;

final class StartupTaskRunnable implements Runnable {
    private MainFrame owner;

    public final void run() {
        owner.updateForNewDocument();
        openLastTemplate(owner);
        owner.fireStatus("DONE", Boolean.valueOf(false), Boolean.valueOf(true));
    }

    StartupTaskRunnable(MainFrame frame) {
        owner = frame;
    }

    /**
     * "Open last used template" (app.box.new.last.template): a new story starts
     * from the newest template (.stp) in the template folder (app.box.new.template.dir).
     * The story made from it has no name yet, so Save asks for one.
     */
    static void openLastTemplate(MainFrame frame) {
        // parseBoolean returns false for an unset property, so the feature is off unless the
        // property is true in any letter case.
        if (!Boolean.parseBoolean(System.getProperty("ih.soft.api.gdmat.app.box.new.last.template"))) {
            return;
        }
        File last = null;
        // listFiles returns null for a missing or unreadable folder; the loop's null check turns
        // that into no template.
        File[] templates = GdMatApp.getTemplateFolder().listFiles(new StpFileFilter());
        for (int i = 0; templates != null && i < templates.length; i++) {
            // A strictly greater time keeps the first file found among equal timestamps.
            if (templates[i].isFile() && (last == null || templates[i].lastModified() > last.lastModified())) {
                last = templates[i];
            }
        }
        try {
            // The file link is cleared only when loading succeeds; if loadFromUrl returns false,
            // the frame is left as it returned it.
            if (last != null && frame.loadFromUrl(last)) {
                frame.lastSaveName = null;
                frame.getStory().file = null;
                frame.refreshTitle();
                // The history of each selected editor is cleared, and the canvas and window are
                // marked unmodified, so the loaded template does not count as an unsaved edit.
                Enumeration editors = frame.selection.items.elements();
                while (editors.hasMoreElements()) {
                    ((TextBoxEditor) editors.nextElement()).clearHistory();
                }
                frame.canvas.clearModified();
                // Window.documentModified is the macOS root pane property behind the
                // unsaved-changes mark in the title bar.
                frame.getRootPane().putClientProperty("Window.documentModified", Boolean.FALSE);
            }
        } catch (Exception e) {
            AppLogger.log(StartupTaskRunnable.class, e);
            frame.updateForNewDocument();
        }
    }
}
