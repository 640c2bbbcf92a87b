/*
 * Fires UNDERLINE_PROPERTY on the owner's controller with the negated underline flag as the old
 * value and a copy of the event, sourced from this action, as the new value. The owner's flag
 * itself is not changed here.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class UnderlineAction2 extends AbstractAction{
	private TextBoxEditor owner=null;
	UnderlineAction2(final TextBoxEditor owner,final String title){
		super(title);
		this.owner=owner;
	}
	public final void actionPerformed(ActionEvent aev){
		owner.controller.firePropertyChange("UNDERLINE_PROPERTY", Boolean.valueOf(!owner.underline), new ActionEvent(this,aev.getID(),aev.getActionCommand(),
				System.currentTimeMillis(),aev.getModifiers()));
	}
}
