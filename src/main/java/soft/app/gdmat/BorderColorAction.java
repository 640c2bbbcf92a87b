/*
 * Opens the owning dialog's shared color chooser preset to its current border color, and stores
 * the color the user picks in the dialog's borderColor field.
 */
package soft.app.gdmat;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener for BoxPreferencesDialog to choose border color.
 * Postconditions: Border color updated if selected.
 */
final class BorderColorAction implements ActionListener {
    private BoxPreferencesDialog owner;

    BorderColorAction(BoxPreferencesDialog parent) {
        this.owner = parent;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        BoxPreferencesDialog dialog = owner;
        dialog.colorChooser.setTitle("Select Border Color");
        dialog.colorChooser.setColor(dialog.borderColor);
        Color result = dialog.colorChooser.showDialog();
        // A null result means the chooser was dismissed, so the previous borderColor is kept.
        if (result != null) {
            dialog.borderColor = result;
        }
    }
}
