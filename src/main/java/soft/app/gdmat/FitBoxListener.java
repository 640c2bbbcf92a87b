/*
 * Item listener whose handler takes no action when the item state changes.
 */
package soft.app.gdmat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class FitBoxListener implements ItemListener {

    FitBoxListener() {}
	
    public final void itemStateChanged(final ItemEvent e) {   
		
	}
}
