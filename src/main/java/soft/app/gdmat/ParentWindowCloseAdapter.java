/*
 * Closes the import image dialog with result code 0 when its window receives a close request.
 */
package soft.app.gdmat;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ParentWindowCloseAdapter extends WindowAdapter {
	
	private ImportImageDialog owner;
	
	ParentWindowCloseAdapter(ImportImageDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public final void windowClosing(WindowEvent e) {
		owner.close(0);
	}
	
}
