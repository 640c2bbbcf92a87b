/*
 * Turns each drag into a dial angle, using the same centre as the painted needle.
 */
package soft.app.gdmat;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class DialDragListener extends MouseMotionAdapter {
    
    private AngleDial dial;
    
    DialDragListener(AngleDial o) { dial = o; }
    
    @Override
    public final void mouseDragged(MouseEvent e) {
        
        if (e.isPopupTrigger()) return;
        
        Point cen = new Point(dial.getWidth() / 2 - 1, dial.getHeight() / 2 - 1);
        Point p = e.getPoint();
        // y is taken as centre minus pointer because screen y grows downward, so a point straight
        // above gives pi/2.
        dial.radians = java.lang.Math.atan2(cen.y - p.y, p.x - cen.x);
        dial.updateAngle(java.lang.Math.toDegrees(dial.radians));
        
    }
    
}
