/*
 * While Command (macOS) or Control is held, each wheel event moves the zoom slider by 10, with the
 * value clamped to 10 through 400.
 */
package soft.app.gdmat;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

final class ZoomWheelListener implements MouseWheelListener {
    private MainFrame owner;

    public final void mouseWheelMoved(MouseWheelEvent e) {
        if (GdMatApp.isMac() ? e.isMetaDown() : e.isControlDown()) {
            int val = owner.zoomSlider.getValue();
            // Only the sign counts, so a multi-notch event still moves 10; e.g. 395 rolled away
            // gives 405, clamped to 400, and 15 rolled back gives 5, raised to 10.
            if (e.getWheelRotation() < 0) {
                val += 10;
            } else {
                val -= 10;
            }

            if (val < 10) {
                val = 10;
            }

            if (val > 400) {
                val = 400;
            }

            owner.zoomSlider.setValue(val);
        }
    }

     ZoomWheelListener(MainFrame frame) {
         owner = frame;
    }
}
