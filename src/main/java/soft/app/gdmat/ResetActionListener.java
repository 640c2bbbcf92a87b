/*
 * After a yes in a confirmation dialog, resets the box styling held by the editor and marks it
 * modified. The background becomes white, the same-background and transparent checkboxes are
 * cleared, and the border becomes black with zero width. The background color button is repainted
 * after the change.
 */
package soft.app.gdmat;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class ResetActionListener implements ActionListener {

    private ImageFormatDialog editor;

    ResetActionListener(ImageFormatDialog boxEditor) {
        editor = boxEditor;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {

        if (JOptionPane.showConfirmDialog(editor, "Are you sure?",
                GdMatApp.getWindowTitle(), JOptionPane.YES_NO_OPTION,
                JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION) {

            editor.modified = true;

            editor.boxBackground = Color.WHITE;
            editor.sameBackgroundCheck.setSelected(false);
            editor.transparentCheck.setSelected(false);
            editor.backColorButton.repaint();

            editor.borderColor = Color.BLACK;
            editor.borderWidth = 0;

        }

    }

}
