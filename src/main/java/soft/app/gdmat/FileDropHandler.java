/*
 * Accepts a drop only when it offers a Java file list. It passes the transferable and that flavor
 * to the main window, then tells the drag source whether the window handled it.
 */
package soft.app.gdmat;

import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;

final class FileDropHandler extends DropTargetAdapter {

	private MainFrame window;

	FileDropHandler(MainFrame parent) {
		window = parent;
	}

	public final void drop(DropTargetDropEvent evt) {
		DataFlavor[] flavors = evt.getCurrentDataFlavors();
		DataFlavor flavor = null;
		// Takes the first file-list flavor offered; any further matching flavors are ignored.
		for (DataFlavor f : flavors)
			if (f.isFlavorJavaFileListType()) {
				flavor = f;
				break;
			}
		if (flavor != null) {
			// The drop is accepted before the window reads the transferable, as the drag-and-drop
			// API requires.
			evt.acceptDrop(DnDConstants.ACTION_LINK);
			boolean passed = window.handleDrop(evt.getTransferable(), flavor);
			evt.dropComplete(passed);
		} else {
			evt.rejectDrop();
		}
	}

}
