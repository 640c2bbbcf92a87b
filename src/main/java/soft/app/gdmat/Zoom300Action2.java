/*
 * Sets the owner's controller zoom level to the string "300%" on every action event, ignoring the
 * event's contents.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class Zoom300Action2 extends AbstractAction{
	private TextBoxEditor owner=null;
	Zoom300Action2(final TextBoxEditor owner,final String title){
		super(title);
		this.owner=owner;
	}
	public final void actionPerformed(ActionEvent aev){
		owner.controller.setZoomLevel("300%");
	}
}
