/*
 * Motion listener whose drag and move methods are both empty, so it ignores all mouse motion.
 */
package soft.app.gdmat;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class EmptyMotionAdapter extends MouseMotionAdapter {
    
    EmptyMotionAdapter() {
        super();
    }

    
    public final void mouseDragged(MouseEvent e) {
    }

    
    public final void mouseMoved(MouseEvent e) {
    }


}
