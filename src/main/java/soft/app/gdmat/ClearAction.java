/*
 * Forwards every action event to the owning editor's confirmAndDelete and otherwise ignores the
 * event.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ClearAction extends AbstractAction{
	private TextBoxEditor owner=null;
	ClearAction(final TextBoxEditor owner,final String title){
		super(title);
		this.owner=owner;
	}
	public final void actionPerformed(ActionEvent aev){
		owner.confirmAndDelete();
	}
}
