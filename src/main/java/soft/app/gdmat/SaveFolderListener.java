/*
 * Lets the user pick a save folder for a box preferences dialog and writes its absolute path into
 * the dialog's save path field. Off macOS a directories-only folder chooser is used; on macOS the
 * native file dialog is put into folder mode through a system property for the length of the pick.
 */
package soft.app.gdmat;

import com.jidesoft.swing.FolderChooser;

import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

final class SaveFolderListener implements ActionListener {

    private BoxPreferencesDialog owner;

    SaveFolderListener(BoxPreferencesDialog dialog) {
        owner = dialog;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        BoxPreferencesDialog d = owner;
        // on macOS X, using native file dialog...
        if (!GdMatApp.isMac()) {
            FolderChooser fc = new FolderChooser();
            fc.setAcceptAllFileFilterUsed(false);
            // Browsing starts from whatever path the field currently holds.
            fc.setCurrentDirectory(new File(d.savePathText.getText()));
            fc.setDialogTitle("Select Save Folder");
            fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            fc.setNavigationFieldVisible(true);
            fc.setPreferredSize(new Dimension(328, 437));
            if (fc.showOpenDialog(d) == JFileChooser.APPROVE_OPTION) {
                d.savePathText.setText(fc.getSelectedFolder().getAbsolutePath());
                d.savePathText.setCaretPosition(0);
            }
            return;
        } else {
            FileDialog fd = new FileDialog(d, "Select Save Folder",
                                           FileDialog.LOAD);
            // Folder mode must be on before setVisible, which blocks until the modal dialog
            // closes.
            System.setProperty("apple.awt.fileDialogForDirectories", "true");
            fd.setDirectory(d.savePathText.getText());

            fd.setLocationRelativeTo(d);
            fd.setVisible(true);
            // A null file means the user cancelled, so the field is left as it was.
            if (fd.getFile() != null) {
                // The picked folder comes back as parent directory plus name, so both parts are
                // joined here.
                File newDir = new File(fd.getDirectory(), fd.getFile());
                d.savePathText.setText(newDir.getAbsolutePath());
                d.savePathText.setCaretPosition(0);
            }
            // Reset so later native dialogs choose files again.
            System.setProperty("apple.awt.fileDialogForDirectories", "false");
            return;
        }

    }
}
