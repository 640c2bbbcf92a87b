/*
 * Handles edits to the horizontal percentage spinner. It converts the percent to a factor, derives
 * the scaled width from the original width and pushes it into the width spinner. With keepRatio
 * on, the vertical factor, percentage and height follow. The updating flag makes the other size
 * listeners ignore these programmatic changes, and the fit checkbox is cleared.
 */
package soft.app.gdmat;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class ScaleXListener implements ChangeListener {

    private ImageFormatDialog editor;

    ScaleXListener(ImageFormatDialog boxEditor) {
        editor = boxEditor;
    }

    @Override
    public final void stateChanged(ChangeEvent e) {

        // Skip events fired while the linked controls are being updated.
        if (!editor.updating) {

            editor.modified = true;

            editor.horizScale = (Integer) editor.scaleWidthSpinner.getValue() / 100f;
            // The int cast truncates: 150 percent on an original width of 641 gives 961.5, stored
            // as 961.
            editor.scaledWidth = (int) (editor.horizScale * editor.originalWidth);
            editor.updating = true;

            editor.widthSpinner.setValue(editor.scaledWidth);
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
