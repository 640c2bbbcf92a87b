/*
 * Runnable that loads a file through the main window; on success it clears each selected editor's
 * undo history and marks the document unmodified. Both a successful load and a DocumentException
 * end with finishImport and a DONE status.
 */
package soft.app.gdmat;

import java.io.File;
import java.util.Enumeration;

final class ImportTask implements Runnable {
	private MainFrame window;
	private File file;

	ImportTask(MainFrame parent, File file) {
		window = parent;
		this.file = file;
	}

	public final void run() {
		try {
			boolean imported = window.loadStoryFile(file);
			if (imported) {
				Enumeration enumeration = window.selection.items.elements();
				while (enumeration.hasMoreElements())
					((TextBoxEditor) enumeration.nextElement()).clearHistory();
				window.canvas.getScaledHeight();
				window.getRootPane().putClientProperty("Window.documentModified", Boolean.FALSE);
			}
			window.finishImport();
		} catch (DocumentException e) {
			window.finishImport();
		}
		window.fireStatus("DONE", false, true);
	}
}
