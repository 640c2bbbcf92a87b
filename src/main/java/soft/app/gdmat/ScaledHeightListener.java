/*
 * Handles direct edits to the pixel height spinner. The new height becomes scaledHeight, and the
 * vertical factor is derived as that height over the original height. The factor is shown in the
 * percentage spinner. With keepRatio on, the horizontal factor, percentage and width follow. The
 * updating flag makes the other size listeners ignore these changes, and the fit checkbox is
 * cleared.
 */
package soft.app.gdmat;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class ScaledHeightListener implements ChangeListener {

    private ImageFormatDialog editor;

    ScaledHeightListener(ImageFormatDialog boxEditor) {
        editor = boxEditor;
    }

    @Override
    public final void stateChanged(ChangeEvent e) {

        // Skip events fired while the linked controls are being updated.
        if (!editor.updating) {
            editor.modified = true;

            int value = (Integer) editor.heightSpinner.getValue();

            editor.vertScale = value / (float) editor.originalHeight;
            editor.scaledHeight = value;
            editor.updating = true;

            // The percentage is truncated: a height of 200 on an original of 300 gives a factor of
            // about 0.6667, shown as 66.
            editor.scaleHeightSpinner.setValue((int) (editor.vertScale * 100));

            if (editor.keepRatio) {			// If aspect ratio should be preserved.
                editor.horizScale = editor.vertScale;
                editor.scaledWidth = (int) (editor.originalWidth * editor.horizScale);

                editor.scaleWidthSpinner.setValue((int) (editor.horizScale * 100));
                editor.widthSpinner.setValue(editor.scaledWidth);
            }

            editor.fitCheck.setSelected(false);
            editor.updating = false;

        }

    }

}
