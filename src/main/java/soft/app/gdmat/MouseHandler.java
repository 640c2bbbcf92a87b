package soft.app.gdmat;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MouseHandler extends MouseAdapter{
	private MapCanvas owner;
	MouseHandler(MapCanvas owner){ this.owner=owner;}
	public final void mouseClicked(MouseEvent mev){
		owner.receiveMouseClick(mev);
	}
	public final void mouseEntered(MouseEvent mev){
		owner.gainFocus();
	}
	public final void mouseExited(MouseEvent mev){
		owner.loseFocus();
	}
	public final void mousePressed(MouseEvent mev){
		owner.receiveMousePress(mev);
	}
	public final void mouseReleased(MouseEvent mev){
		owner.receiveMouseRelease(mev);
	}
}
