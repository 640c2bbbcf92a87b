/*
 * Keeps the image format dialog's widgets in step with a model by handling named property change
 * events, one branch per property name. Path and size events read their values from the dialog's
 * own fields, so those fields must be set before the event fires. All other events carry the value
 * in the event, cast to the type each widget expects. Unknown names have no effect.
 */
package soft.app.gdmat;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class ImagePropertyListener implements PropertyChangeListener {

    /**
     * Dialog whose widgets and fields every branch writes into; it is set once, at construction.
     */
    private ImageFormatDialog editor;

    ImagePropertyListener(ImageFormatDialog boxEditor) {
        editor = boxEditor;
    }

    @Override
    public final void propertyChange(PropertyChangeEvent e) {

        final String name = e.getPropertyName();

        if ("image_path_changed".equals(name)) {

            editor.pathField.setText(editor.imagePath);

        } else if ("image_original_width_changed".equals(name)) {

            // Both dimension events rebuild the same label from both stored fields, so it shows
            // the full size once both are set. For example, 640 and 480 give (640x480pixels).
            editor.sizeLabel.setText("(" + editor.imageOriginalWidth + "x"
                    + editor.imageOriginalHeight + "pixels)");

        } else if ("image_original_height_changed".equals(name)) {

            editor.sizeLabel.setText("(" + editor.imageOriginalWidth + "x"
                    + editor.imageOriginalHeight + "pixels)");

        } else if ("original_width_changed".equals(name)) {

            // The raw value is shown as text with a unit, so 320 becomes 320 px.
            editor.rescaledWidthText.setText(e.getNewValue().toString() + " px");

        } else if ("original_height_changed".equals(name)) {

            editor.rescaledHeightText.setText(e.getNewValue().toString() + " px");

        } else if ("image_x_changed".equals(name)) {

            editor.xSpinner.setValue(e.getNewValue());

        } else if ("image_y_changed".equals(name)) {

            editor.ySpinner.setValue(e.getNewValue());

        } else if ("scaled_width_changed".equals(name)) {

            editor.widthSpinner.setValue(e.getNewValue());

        } else if ("scaled_height_changed".equals(name)) {

            editor.heightSpinner.setValue(e.getNewValue());

        } else if ("scale_x_changed".equals(name)) {

            // The scale arrives as a Float fraction, but the spinner holds whole percent. So 0.75
            // becomes 75, and the cast drops any fraction of a percent.
            editor.scaleWidthSpinner.setValue((int) (((Float) e.getNewValue()) * 100));

        } else if ("scale_y_changed".equals(name)) {

            editor.scaleHeightSpinner.setValue((int) (((Float) e.getNewValue()) * 100));

        } else if ("keep_ratio_changed".equals(name)) {

            // Unboxing throws if the new value is null or of another type, as do the other casts
            // below.
            editor.keepRatioCheck.setSelected((Boolean) e.getNewValue());

        } else if ("fit_screen_changed".equals(name)) {

            editor.fitCheck.setSelected((Boolean) e.getNewValue());

        } else if ("horiz_align_changed".equals(name)) {

            editor.horizCombo.setSelectedIndex((Integer) e.getNewValue());

        } else if ("vert_align_changed".equals(name)) {

            // Values other than 3 and 4 are used as the index unchanged, so 1 selects index 1.
            int align = (Integer) e.getNewValue();
            // Map the alignment values 3 and 4 to combo indexes 0 and 2.
            editor.vertCombo.setSelectedIndex(align == 3 ? 0 : align == 4 ? 2 : align);

        } else if ("rotation_changed".equals(name)) {

            editor.angleCombo.setSelectedItem((Double) e.getNewValue());

        } else if ("border_width_changed".equals(name)) {

            editor.borderWidthSpinner.setValue(e.getNewValue());

        } else if ("horiz_flip_changed".equals(name)) {

            editor.horizFlipCheck.setSelected((Boolean) e.getNewValue());

        } else if ("vert_flip_changed".equals(name)) {

            editor.verticalFlipCheck.setSelected((Boolean) e.getNewValue());

        } else if ("transparency_changed".equals(name)) {

            editor.transparencySlider.setValue((Integer) e.getNewValue());

        } else if ("90_clockwise_changed".equals(name)) {

            editor.clockwiseCheck.setSelected((Boolean) e.getNewValue());

        } else if ("90_counter_clockwise_changed".equals(name)) {

            editor.counterClockwiseCheck.setSelected((Boolean) e.getNewValue());

        }

    }

}
