/*
 * Handles direct edits to the pixel width spinner. The new width becomes scaledWidth, and the
 * horizontal factor is derived as that width over the original width. The factor is shown in the
 * percentage spinner. With keepRatio on, the vertical factor, percentage and height follow. The
 * updating flag makes the other size listeners ignore these changes, and the fit checkbox is
 * cleared.
 */
package soft.app.gdmat;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class ScaledWidthListener implements ChangeListener {

    private ImageFormatDialog editor;

    ScaledWidthListener(ImageFormatDialog boxEditor) {
        editor = boxEditor;
    }

    @Override
    public final void stateChanged(ChangeEvent e) {

        // Skip events fired while the linked controls are being updated.
        if (!editor.updating) {
            editor.modified = true;

            int value = (Integer) editor.widthSpinner.getValue();

            editor.horizScale = value / (float) editor.originalWidth;
            editor.scaledWidth = value;
            editor.updating = true;

            // A width of 500 on an original of 640 gives a factor of 0.78125, shown as 78 after
            // truncation.
            editor.scaleWidthSpinner.setValue((int) (editor.horizScale * 100));

            if (editor.keepRatio) {			// If aspect ratio should be preserved.
                editor.vertScale = editor.horizScale;
                editor.scaledHeight = (int) (editor.originalHeight * editor.vertScale);

                editor.scaleHeightSpinner.setValue((int) (editor.vertScale * 100));
                editor.heightSpinner.setValue(editor.scaledHeight);
            }

            editor.fitCheck.setSelected(false);
            editor.updating = false;

        }

    }

}
