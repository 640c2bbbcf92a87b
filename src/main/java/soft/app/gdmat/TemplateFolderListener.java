/*
 * Lets the user pick a template folder for a box preferences dialog, writes its absolute path into
 * the template path field and sets the gdmat.template.path.set system property to "false" after
 * each pick. Off macOS a directories-only folder chooser opens at the current template folder; on
 * macOS the native file dialog runs in folder mode, which a system property turns on before the
 * dialog and off after it.
 */
package soft.app.gdmat;

import com.jidesoft.swing.FolderChooser;

import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

final class TemplateFolderListener implements ActionListener {

    private BoxPreferencesDialog owner;

    TemplateFolderListener(BoxPreferencesDialog dialog) {
        owner = dialog;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        BoxPreferencesDialog d = owner;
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
                d.templatePathText.setText(fc.getSelectedFolder().getAbsolutePath());
                // Caret at 0 keeps the start of a long path in view.
                d.templatePathText.setCaretPosition(0);
                System.setProperty("gdmat.template.path.set", "false");
            }
            return;
        } else {
            FileDialog fd = new FileDialog(d, "Select Template Folder",
                                           FileDialog.LOAD);
            // Must precede setVisible, which blocks until the modal dialog closes.
            System.setProperty("apple.awt.fileDialogForDirectories", "true");
            fd.setLocationRelativeTo(d);
            fd.setVisible(true);
            // Null on cancel, leaving both the field and the property untouched.
            if (fd.getFile() != null) {
                File newDir = new File(fd.getDirectory(), fd.getFile());
                d.templatePathText.setText(newDir.getAbsolutePath());
                d.templatePathText.setCaretPosition(0);
                System.setProperty("gdmat.template.path.set", "false");
            }
            System.setProperty("apple.awt.fileDialogForDirectories", "false");
            return;
        }
    }

}
