/*
 * Marks the image format dialog as modified on every state change and sets its fitScreen flag to
 * whether the item is now selected.
 */
package soft.app.gdmat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class FitScreenListener implements ItemListener {

    private ImageFormatDialog editor;

    FitScreenListener(ImageFormatDialog boxEditor) {
        editor = boxEditor;
    }

    @Override
    public final void itemStateChanged(ItemEvent e) {

        editor.modified = true;

        editor.fitScreen = (e.getStateChange() == ItemEvent.SELECTED);

    }

}
