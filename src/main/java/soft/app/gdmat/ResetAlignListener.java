/*
 * Resets the placement settings of the image format dialog after a Yes/No confirmation. Both
 * alignment combos go to their first entry, the flip and rotation checks are cleared, and the
 * angle and z-index are set to zero.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class ResetAlignListener implements ActionListener {

    private ImageFormatDialog editor;

    ResetAlignListener(ImageFormatDialog boxEditor) {
        editor = boxEditor;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // Nothing changes unless Yes is chosen. Closing the confirmation returns CLOSED_OPTION,
        // which leaves the settings as they were.
        if (JOptionPane.showConfirmDialog(editor, "Are you sure?",
                GdMatApp.getWindowTitle(), JOptionPane.YES_NO_OPTION,
                JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION) {
            editor.modified = true;
            editor.horizCombo.setSelectedIndex(0);
            editor.vertCombo.setSelectedIndex(0);
            editor.horizFlipCheck.setSelected(false);
            editor.verticalFlipCheck.setSelected(false);
            editor.clockwiseCheck.setSelected(false);
            editor.counterClockwiseCheck.setSelected(false);
            editor.angleCombo.setSelectedItem(0.0);
            editor.zindexSpinner.setValue(0);
        }
    }

}
