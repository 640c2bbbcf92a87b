/*
 * Forwards mouse drag events to the owning MapCanvas; plain moves keep the adapter's empty
 * default.
 */
package soft.app.gdmat;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class MouseMotionHandler extends MouseMotionAdapter{
	private MapCanvas owner;
	MouseMotionHandler(MapCanvas owner){ this.owner=owner;}
	public final void mouseDragged(MouseEvent mev){
		owner.canvasMouseDragged(mev);
    }
}
