/*
 * Closes the owning format dialog with result -1 whenever the control this listener is registered
 * on fires an action event.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BackStepListener implements ActionListener{
	private TextBoxFormatDialog owner=null;
	BackStepListener(final TextBoxFormatDialog owner){
		this.owner=owner;
	}
	public final void actionPerformed(ActionEvent actionEvent){	
		owner.closeWithResult(-1);
	}
}
