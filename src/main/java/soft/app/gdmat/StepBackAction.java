package soft.app.gdmat;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class StepBackAction extends AbstractAction{
	private TextBoxFormatDialog owner=null;
	StepBackAction(final TextBoxFormatDialog owner,final String title){
		super(title);
		this.owner=owner;
	}
	public final void actionPerformed(ActionEvent aev){
		owner.closeWithResult(-1);
	}
}
