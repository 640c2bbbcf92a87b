/*
 * Sets the canvas dialog's zoom type to 1 when its item becomes selected.
 */
package soft.app.gdmat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class LeftTopZoomListener implements ItemListener {

    LeftTopZoomListener(CanvasPreferencesDialog parent) {
        owner = parent;
    }

    public final void itemStateChanged(ItemEvent itemevent) {

        // Deselection leaves canvasZoomType unchanged, because only a selection writes it.
        if (itemevent.getStateChange()  == ItemEvent.SELECTED) {
           owner.canvasZoomType = 1;
        }
    }

    private CanvasPreferencesDialog owner;
}
