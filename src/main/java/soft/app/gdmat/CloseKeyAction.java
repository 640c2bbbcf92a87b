/*
 * Closes either a TextBoxFormatDialog or an ImageFormatDialog with result -1. Each constructor
 * sets only one owner, and the image owner is checked first.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CloseKeyAction extends AbstractAction{
	private TextBoxFormatDialog owner=null;
	private ImageFormatDialog imageOwner=null;
	CloseKeyAction(final TextBoxFormatDialog owner,final String title){
		super(title);
		this.owner=owner;
	}
	CloseKeyAction(final ImageFormatDialog owner,final String title){
		super(title);
		this.imageOwner=owner;
	}
	public final void actionPerformed(ActionEvent aev){
		if(imageOwner!=null){
			imageOwner.closeDialog(-1);
			return;
		}
		owner.closeWithResult(-1);
	}
}
