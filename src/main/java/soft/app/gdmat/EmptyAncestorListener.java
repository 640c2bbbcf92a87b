/*
 * AncestorListener whose three callbacks are all empty, so registering it gives no response to
 * ancestor moves, additions or removals.
 */
package soft.app.gdmat;

import javax.swing.event.AncestorListener;

final class EmptyAncestorListener implements AncestorListener {
    
    EmptyAncestorListener() {
        super();
    }

    
    @Override
	public final void ancestorMoved(javax.swing.event.AncestorEvent e) {
    }

    
    @Override
	public final void ancestorAdded(javax.swing.event.AncestorEvent e) {
    }

    
    @Override
	public final void ancestorRemoved(javax.swing.event.AncestorEvent e) {
    }


}
