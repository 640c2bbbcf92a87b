/*
 * Opens the owning dialog's shared color chooser preset to its current background color, and
 * stores the color the user picks in the dialog's backColor field.
 */
package soft.app.gdmat;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener for BoxPreferencesDialog to choose background color.
 * Postconditions: Background color updated if selected.
 */
final class BackgroundColorAction implements ActionListener {
    private BoxPreferencesDialog owner;

    BackgroundColorAction(BoxPreferencesDialog parent) {
        this.owner = parent;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        BoxPreferencesDialog dialog = owner;
        dialog.colorChooser.setTitle("Select Background Color");
        dialog.colorChooser.setColor(dialog.backColor);
        Color result = dialog.colorChooser.showDialog();
        // A null result means the chooser was dismissed, so the previous backColor is kept.
        if (result != null) {
            dialog.backColor = result;
        }
    }
}
