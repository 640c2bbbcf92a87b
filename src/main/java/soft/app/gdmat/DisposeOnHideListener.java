/*
 * Disposes a window once it is hidden; the cast means the listener may only be attached to Window
 * components.
 */
package soft.app.gdmat;

import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.Serializable;

final class DisposeOnHideListener extends ComponentAdapter implements Serializable {

    @Override
    public final void componentHidden(ComponentEvent e) {
        ((Window) e.getComponent()).dispose();
    }
}
