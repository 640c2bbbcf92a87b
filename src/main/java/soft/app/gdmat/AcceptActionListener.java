/*
 * Closes the import image dialog with result code 1 when the button this listener is bound to
 * fires.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AcceptActionListener implements ActionListener {
	
	private ImportImageDialog owner;
	
	AcceptActionListener(ImportImageDialog owner) {
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e) {
		owner.close(1);
	}
	
}
