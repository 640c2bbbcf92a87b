/*
 * Lets the user pick a folder for the preferences dialog's save-path field, starting from the path
 * now typed there, and writes the chosen absolute path back. Outside macOS it uses the JIDE
 * FolderChooser. On macOS it uses an AWT FileDialog that a system property switches into folder
 * mode.
 */
package soft.app.gdmat;

import com.jidesoft.swing.FolderChooser;

import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

/**
 * Action listener for PreferencesDialog to open save folder chooser.
 * Postconditions: Save path set if selected.
 */
final class SaveFolderChooserAction implements java.awt.event.ActionListener {
    private PreferencesDialog owner;

    SaveFolderChooserAction(PreferencesDialog parent) {
        this.owner = parent;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        PreferencesDialog dialog = owner;
        if (!GdMatApp.isMac()) {
            FolderChooser folderChooser = new FolderChooser();
            folderChooser.setAcceptAllFileFilterUsed(false);
            File curDir = new File(dialog.savePathField.getText());
            folderChooser.setCurrentDirectory(curDir);
            folderChooser.setDialogTitle("Select Save Folder");
            folderChooser.setFileSelectionMode(FolderChooser.DIRECTORIES_ONLY);
            folderChooser.setNavigationFieldVisible(true);
            folderChooser.setPreferredSize(new Dimension(328, 437));
            if (folderChooser.showOpenDialog(dialog) == FolderChooser.APPROVE_OPTION) {
                File selected = folderChooser.getSelectedFolder();
                dialog.savePathField.setText(selected.getAbsolutePath());
                // Putting the caret at 0 keeps the start of a long path visible in the field.
                dialog.savePathField.setCaretPosition(0);
            }
        } else {
            FileDialog fd = new FileDialog(dialog, "Select Save Folder", FileDialog.LOAD);
            String props = "apple.awt.fileDialogForDirectories";
            // This is set before setVisible so the native dialog picks folders; getFile then
            // returns the folder name and getDirectory returns its parent.
            System.setProperty(props, "true");
            fd.setDirectory(dialog.savePathField.getText());
            fd.setLocationRelativeTo(dialog);
            fd.setVisible(true);
            String selectedFile = fd.getFile();
            if (selectedFile != null) {
                // Joins the parent directory and the folder name into the full path.
                String fullPath = new File(fd.getDirectory(), selectedFile).getAbsolutePath();
                dialog.savePathField.setText(fullPath);
                dialog.savePathField.setCaretPosition(0);
            }
            // Reset after either outcome so later FileDialogs in the application pick files again.
            System.setProperty(props, "false");
        }
    }
}
