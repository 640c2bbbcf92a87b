/*
 * Receives resize events for a component and deliberately does nothing with them, since
 * componentResized has an empty body.
 */
package soft.app.gdmat;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class ComponentResizeListener extends ComponentAdapter {

    @Override
    public final void componentResized(ComponentEvent componentEvent) {
    }
}
