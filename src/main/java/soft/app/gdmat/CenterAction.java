/*
 * Runs a SubscriptAction against the owner's editor pane, then flips the owner's subscript flag
 * and clears its superscript flag.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CenterAction extends AbstractAction{
	private TextBoxEditor owner=null;
	CenterAction(final TextBoxEditor owner,final String title){
		super(title);
		this.owner=owner;
	}
	public final void actionPerformed(ActionEvent aev){
		SubscriptAction action=new SubscriptAction();
		// The new event keeps the original id and modifiers but takes the editor pane as its
		// source and a fresh timestamp.
		action.actionPerformed(new ActionEvent(owner.editorPane,aev.getID(),null,System.currentTimeMillis(),aev.getModifiers()));
		owner.subscript=!owner.subscript;
		owner.superscript=false;
	}
}
