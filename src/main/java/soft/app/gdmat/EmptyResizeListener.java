package soft.app.gdmat;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

// Resize listener that ignores resize events.
final class EmptyResizeListener extends ComponentAdapter{
	/**
	 * Body stays empty, so resizing the component triggers nothing.
	 */
	public final void componentResized(ComponentEvent cev){
	}
}
