/*
 * Lets the user pick a template folder from a preferences dialog, writing its absolute path into
 * the template path field and setting the gdmat.template.path.set system property to "false" after
 * each pick. Both the directories-only folder chooser used off macOS and the native macOS file
 * dialog start at the current template folder.
 */
package soft.app.gdmat;

import com.jidesoft.swing.FolderChooser;

import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

final class TemplateFolderPanelListener implements ActionListener {

    private PreferencesDialog owner;

    TemplateFolderPanelListener(PreferencesDialog dialog) {
        owner = dialog;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        PreferencesDialog d = owner;
        // on macOS X, using native file dialog...
        if (!GdMatApp.isMac()) {
            FolderChooser fc = new FolderChooser();
            fc.setAcceptAllFileFilterUsed(false);
            fc.setCurrentDirectory(GdMatApp.getTemplateFolder());
            fc.setDialogTitle("Select Template Folder");
            fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            fc.setNavigationFieldVisible(true);
            fc.setPreferredSize(new Dimension(328, 437));
            if (fc.showOpenDialog(d) == JFileChooser.APPROVE_OPTION) {
                d.templatePathField.setText(fc.getSelectedFolder().getAbsolutePath());
                d.templatePathField.setCaretPosition(0);
                // Set only on approval; cancelling leaves the property as it was.
                System.setProperty("gdmat.template.path.set", "false");
            }
            return;
        } else {
            FileDialog fd = new FileDialog(d, "Select Template Folder",
                                           FileDialog.LOAD);
            // Folder mode must be on before setVisible, which blocks until the modal dialog
            // closes.
            System.setProperty("apple.awt.fileDialogForDirectories", "true");
            fd.setDirectory(GdMatApp.getTemplateFolder().getAbsolutePath());
            fd.setLocationRelativeTo(d);
            fd.setVisible(true);
            if (fd.getFile() != null) {
                // The picked folder arrives as parent directory plus name, so both parts are
                // joined.
                File newDir = new File(fd.getDirectory(), fd.getFile());
                d.templatePathField.setText(newDir.getAbsolutePath());
                d.templatePathField.setCaretPosition(0);
                System.setProperty("gdmat.template.path.set", "false");
            }
            // Reset so later native dialogs choose files again.
            System.setProperty("apple.awt.fileDialogForDirectories", "false");
            return;
        }
    }

}
