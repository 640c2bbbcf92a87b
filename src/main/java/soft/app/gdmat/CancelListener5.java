/*
 * Action listener that closes the box preferences dialog with a result of -1 when fired.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelListener5 implements ActionListener {

    CancelListener5(BoxPreferencesDialog parent){
		
		owner = parent;
	}
	
	public final void actionPerformed(final ActionEvent e) {
	    
		// The result -1 is passed straight to the dialog's closeWithResult.
		owner.closeWithResult(-1);		
	}

	private BoxPreferencesDialog owner;

}
