/*
 * Lets the user pick a template folder and writes its absolute path into the canvas dialog's
 * template field. A macOS native dialog in folder mode is used there, a folder-only chooser
 * elsewhere. On either branch a successful pick also sets the system property
 * gdmat.template.path.set to "false".
 */
package soft.app.gdmat;

import com.jidesoft.swing.FolderChooser;

import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

final class TemplateBrowseListener implements ActionListener {

	TemplateBrowseListener(CanvasPreferencesDialog parent) {
		
		owner = parent;
	}
    
	public final void actionPerformed(ActionEvent e) {
        
        CanvasPreferencesDialog parent = owner;
		if (!GdMatApp.isMac()) {
		    FolderChooser f = new FolderChooser();
		    f.setAcceptAllFileFilterUsed(false);
		    // Unlike the save listener, this starts at the application's template folder, not the
		    // field's text.
		    f.setCurrentDirectory(GdMatApp.getTemplateFolder());
		    f.setDialogTitle("Select Template Folder");
		    f.setFileSelectionMode(FolderChooser.DIRECTORIES_ONLY);
		    f.setNavigationFieldVisible(true);
		    f.setPreferredSize(new Dimension(328, 437));
		    
		    if (f.showOpenDialog(parent) == FolderChooser.APPROVE_OPTION) {
		        parent.templateDirField.setText(f.getSelectedFolder().getAbsolutePath());
		        parent.templateDirField.setCaretPosition(0);
				// Set only when a folder was actually chosen.
				System.setProperty("gdmat.template.path.set", "false");
		    }
		} else {
            FileDialog fdlg = new FileDialog(parent,
				                             "Select Template Folder",
				                             FileDialog.LOAD);
            String macKey = "apple.awt.fileDialogForDirectories";
            // Switches the macOS file dialog to folder selection; no start directory is set on
            // this branch.
            System.setProperty(macKey, "true");
			fdlg.setLocationRelativeTo(parent);
			fdlg.setVisible(true);
			// The modal dialog has closed here; a null name means nothing was chosen, otherwise
			// directory and name form the full path.
			String s = fdlg.getFile();
			if (s != null) {
			    parent.templateDirField.setText(new File(fdlg.getDirectory(), s).getAbsolutePath());
			    parent.templateDirField.setCaretPosition(0);
				System.setProperty("gdmat.template.path.set", "false");
			}
			// Reset so other file dialogs select files again.
			System.setProperty(macKey, "false");
		}
	}
	
	private CanvasPreferencesDialog owner;

}
