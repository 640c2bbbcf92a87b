/*
 * Marks the image format dialog as modified and copies the horizontal combo's selected index into
 * its horizAlign on every item event, deselection events included.
 */
package soft.app.gdmat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class HorizAlignListener implements ItemListener {

    private ImageFormatDialog editor;

    HorizAlignListener(ImageFormatDialog boxEditor) {
        editor = boxEditor;
    }

    @Override
    public final void itemStateChanged(ItemEvent e) {

        editor.modified = true;

        // 0: left, 1: centre, 2: right, as ImagePane.hAlign
        editor.horizAlign = editor.horizCombo.getSelectedIndex();

    }

}
