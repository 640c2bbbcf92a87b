/*
 * Handles edits to the vertical percentage spinner. It converts the percent to a factor, derives
 * the scaled height from the original height and pushes it into the height spinner. With keepRatio
 * on, the horizontal factor, percentage and width follow. The updating flag makes the other size
 * listeners ignore these programmatic changes, and the fit checkbox is cleared.
 */
package soft.app.gdmat;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class ScaleYListener implements ChangeListener {

    private ImageFormatDialog editor;

    ScaleYListener(ImageFormatDialog boxEditor) {
        editor = boxEditor;
    }

    @Override
    public final void stateChanged(ChangeEvent e) {

        // Skip events fired while the linked controls are being updated.
        if (!editor.updating) {

            editor.modified = true;

            editor.vertScale = (Integer) editor.scaleHeightSpinner.getValue() / 100.0f;
            // The int cast truncates: 50 percent on an original height of 301 gives 150.5, stored
            // as 150.
            editor.scaledHeight = (int) (editor.vertScale * editor.originalHeight);
            editor.updating = true;

            editor.heightSpinner.setValue(editor.scaledHeight);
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
