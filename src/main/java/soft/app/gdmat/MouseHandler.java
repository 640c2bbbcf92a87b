/*
 * Forwards mouse clicks, presses and releases to the owning MapCanvas. It stops the canvas
 * autoscroll when the pointer enters and starts it when the pointer leaves.
 */
package soft.app.gdmat;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MouseHandler extends MouseAdapter{
	private MapCanvas owner;
	MouseHandler(MapCanvas owner){ this.owner=owner;}
	public final void mouseClicked(MouseEvent mev){
		owner.canvasMouseClicked(mev);
	}
	public final void mouseEntered(MouseEvent mev){
		owner.stopAutoscroll();
	}
	public final void mouseExited(MouseEvent mev){
		owner.startAutoscroll();
	}
	public final void mousePressed(MouseEvent mev){
		owner.canvasMousePressed(mev);
	}
	public final void mouseReleased(MouseEvent mev){
		owner.canvasMouseReleased(mev);
	}
}
