/*
 * Mirrors the keep-ratio checkbox into the dialog's keepRatio flag and marks the dialog modified;
 * turning it on pushes the stored scaledWidth back into the width spinner.
 */
package soft.app.gdmat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class KeepRatioListener implements ItemListener {

    private ImageFormatDialog editor;

    KeepRatioListener(ImageFormatDialog boxEditor) {
        editor = boxEditor;
    }

    @Override
    public final void itemStateChanged(ItemEvent e) {

        editor.modified = true;

        editor.keepRatio = (e.getStateChange() == ItemEvent.SELECTED);

        // Re-apply the width so the height follows the ratio.
        if (editor.keepRatio) {

            editor.widthSpinner.setValue(editor.scaledWidth);

        }

    }

}
