/*
 * Runs a SuperscriptAction against the owner's editor pane, then flips the owner's superscript
 * flag and clears its subscript flag.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class BoldAction extends AbstractAction{
	private TextBoxEditor owner=null;
	BoldAction(final TextBoxEditor owner,final String title){
		super(title);
		this.owner=owner;
	}
	public final void actionPerformed(ActionEvent aev){
		SuperscriptAction action=new SuperscriptAction();
		// The new event keeps the original id and modifiers but takes the editor pane as its
		// source and a fresh timestamp.
		action.actionPerformed(new ActionEvent(owner.editorPane,aev.getID(),null,System.currentTimeMillis(),aev.getModifiers()));
		owner.superscript=!owner.superscript;
		owner.subscript=false;
	}
}
