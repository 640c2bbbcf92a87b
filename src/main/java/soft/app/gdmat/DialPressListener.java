/*
 * Sets the dial's angle where the mouse is pressed and again where it is released, with the same
 * centre and atan2 step as the drag listener. Popup-trigger events are ignored, and clicks do
 * nothing because press and release already set the angle.
 */
package soft.app.gdmat;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class DialPressListener extends MouseAdapter {
    
    private AngleDial dial;
    
    DialPressListener(AngleDial o) { dial = o; }
    
    @Override
    public final void mousePressed(MouseEvent e) {
        if (e.isPopupTrigger()) return;
        Point cen = new Point(dial.getWidth() / 2 - 1, dial.getHeight() / 2 - 1);
        Point p = e.getPoint();
        dial.radians = java.lang.Math.atan2(cen.y - p.y, p.x - cen.x);
        dial.updateAngle(java.lang.Math.toDegrees(dial.radians));
    }

    @Override
    public final void mouseReleased(MouseEvent e) {
        if (e.isPopupTrigger()) return;
        Point cen = new Point(dial.getWidth() / 2 - 1, dial.getHeight() / 2 - 1);
        Point p = e.getPoint();
        dial.radians = java.lang.Math.atan2(cen.y - p.y, p.x - cen.x);
        dial.updateAngle(java.lang.Math.toDegrees(dial.radians));
    }
    
    @Override
    public final void mouseClicked(MouseEvent e) {
    }
    
}
