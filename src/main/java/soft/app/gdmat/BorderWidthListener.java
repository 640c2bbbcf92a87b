/*
 * Copies a border-width spinner's value into its owning dialog on each change; the constructor
 * used decides whether that owner is a preferences dialog or an image format dialog.
 */
package soft.app.gdmat;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class BorderWidthListener implements ChangeListener {


    private PreferencesDialog owner;
    private ImageFormatDialog imageOwner;

    BorderWidthListener(PreferencesDialog dialog) {
        owner = dialog;
    }

    BorderWidthListener(ImageFormatDialog dialog) {
        imageOwner = dialog;
    }

    @Override
    public final void stateChanged(ChangeEvent changeEvent) {
        // Only one owner field is ever set, so this null check picks the path.
        if (imageOwner != null) {
            // modified marks the image box settings as modified
            imageOwner.modified = true;
            imageOwner.borderWidth = (int) imageOwner.borderWidthSpinner.getValue();
            return;
        }
        PreferencesDialog d = owner;
        d.boxBorderWidth = (int) d.borderWidthSpinner.getValue();
    }

}
