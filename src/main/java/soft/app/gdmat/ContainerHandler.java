/*
 * Forwards component add and remove events from the canvas container to the matching callbacks on
 * the owning MapCanvas.
 */
package soft.app.gdmat;

import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;

final class ContainerHandler extends ContainerAdapter{
	private MapCanvas owner;
	ContainerHandler(MapCanvas owner){ this.owner=owner;}
	public final void componentAdded(ContainerEvent cenev){
		owner.canvasComponentAdded(cenev);
	}
	public final void componentRemoved(ContainerEvent cenev){
		owner.canvasComponentRemoved(cenev);
	}
}
