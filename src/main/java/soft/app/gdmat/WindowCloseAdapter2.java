/*
 * Calls the owning description dialog's closeDialog when a window-closing request arrives for its
 * window.
 */
package soft.app.gdmat;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseAdapter2 extends WindowAdapter{
	private DescriptionDialog owner=null;
	
	WindowCloseAdapter2(DescriptionDialog owner){
		this.owner=owner;
	}
	public final void windowClosing(WindowEvent wev){
		owner.closeDialog();
	}
}
