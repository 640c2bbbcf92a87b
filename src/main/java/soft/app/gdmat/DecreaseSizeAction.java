/*
 * Fires DEC_SIZE_PROPERTY on the owner's controller, with null as the old value and this action as
 * the new value, for its listeners to handle.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class DecreaseSizeAction extends AbstractAction{
	private TextBoxEditor owner=null;
	DecreaseSizeAction(final TextBoxEditor owner,final String title){
		super(title);
		this.owner=owner;
	}
	public final void actionPerformed(ActionEvent aev){
		owner.controller.firePropertyChange("DEC_SIZE_PROPERTY",null,this);
	}
}
