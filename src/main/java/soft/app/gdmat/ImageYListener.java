/*
 * On each change, copies the y spinner's Integer value into the dialog's imageY field and marks
 * the dialog modified.
 */
package soft.app.gdmat;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class ImageYListener implements ChangeListener {

    private ImageFormatDialog editor;

    ImageYListener(ImageFormatDialog boxEditor) {
        editor = boxEditor;
    }

    @Override
    public final void stateChanged(ChangeEvent e) {

        editor.modified = true;

        editor.imageY = (Integer) editor.ySpinner.getValue();

    }

}
