/*
 * On each change, copies the x spinner's Integer value into the dialog's imageX field and marks
 * the dialog modified.
 */
package soft.app.gdmat;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class ImageXListener implements ChangeListener {

    private ImageFormatDialog editor;

    ImageXListener(ImageFormatDialog boxEditor) {
        editor = boxEditor;
    }

    @Override
    public final void stateChanged(ChangeEvent e) {

        editor.modified = true;

        editor.imageX = (Integer) editor.xSpinner.getValue();

    }

}
