/*
 * Mouse wheel listener that hands each event unchanged to the MapCanvas given at construction.
 */
package soft.app.gdmat;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

// Forwards mouse wheel events to the canvas.
final class WheelListener implements MouseWheelListener{
	private MapCanvas owner; 
	WheelListener(MapCanvas owner){
		this.owner=owner;
	}
	public final void mouseWheelMoved(MouseWheelEvent mwe){
		owner.canvasMouseWheelMoved(mwe);
	}
}
