/*
 * Sets CanvasPreferencesDialog's canvasZoomType to 5 when its item becomes selected; deselection
 * leaves the value as it is.
 */
package soft.app.gdmat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class CenterZoomListener implements ItemListener {

    CenterZoomListener(CanvasPreferencesDialog parent) {
        owner = parent;
    }

    public final void itemStateChanged(ItemEvent itemevent) {
        if (itemevent.getStateChange()  == ItemEvent.SELECTED) {
           owner.canvasZoomType = 5;
        }
    }

    private CanvasPreferencesDialog owner;
}
