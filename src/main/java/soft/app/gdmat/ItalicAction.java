/*
 * Fires ITALIC_PROPERTY on the owner's controller with the negated italic flag as the old value
 * and a copy of the event, sourced from this action, as the new value. The owner's flag itself is
 * not changed here.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ItalicAction extends AbstractAction{
	private TextBoxEditor owner=null;
	ItalicAction(final TextBoxEditor owner,final String title){
		super(title);
		this.owner=owner;
	}
	public final void actionPerformed(ActionEvent aev){
		owner.controller.firePropertyChange("ITALIC_PROPERTY", Boolean.valueOf(!owner.italic), new ActionEvent(this,aev.getID(),aev.getActionCommand(),
				System.currentTimeMillis(),aev.getModifiers()));
	}
}
