/*
 * Lets the user pick a save folder and writes its absolute path into the canvas dialog's save
 * field. On macOS it uses the native file dialog switched to folder mode through a system
 * property; elsewhere it uses a folder-only chooser.
 */
package soft.app.gdmat;

import com.jidesoft.swing.FolderChooser;

import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

final class SaveBrowseListener implements ActionListener {

    SaveBrowseListener(CanvasPreferencesDialog parent) {
	    owner = parent;
    }

    public final void actionPerformed(ActionEvent e) {
        
        CanvasPreferencesDialog parent = owner;
        if (!GdMatApp.isMac()) {
            FolderChooser f = new FolderChooser();
			f.setAcceptAllFileFilterUsed(false);
		    // The chooser opens at whatever path is currently typed in the field.
		    f.setCurrentDirectory(new File(parent.saveDirField.getText()));
		    f.setDialogTitle("Select Save Folder");
		    f.setFileSelectionMode(FolderChooser.DIRECTORIES_ONLY);
		    f.setNavigationFieldVisible(true);
			f.setPreferredSize(new Dimension(328, 437));
			if (f.showOpenDialog(parent) == FolderChooser.APPROVE_OPTION) {
			    parent.saveDirField.setText(f.getSelectedFolder().getAbsolutePath());
  			    // Moving the caret to 0 shows the start of a long path.
  			    parent.saveDirField.setCaretPosition(0);
			}
		} else {
			FileDialog fdlg = new FileDialog(parent, "Select Save Folder", FileDialog.LOAD);
			String macKey = "apple.awt.fileDialogForDirectories";		
			// Puts the macOS AWT file dialog into folder selection for the dialog opened next.
			System.setProperty(macKey, "true");
			fdlg.setDirectory(parent.saveDirField.getText());
			fdlg.setLocationRelativeTo(parent);
		    fdlg.setVisible(true);
			// setVisible blocks until the modal dialog closes; getFile is null when no folder was
			// chosen.
			String s = fdlg.getFile();
			if (s != null) {
			    parent.saveDirField.setText(new File(fdlg.getDirectory(), s).getAbsolutePath());
 			    parent.saveDirField.setCaretPosition(0);
			}
			// Reset afterwards so later file dialogs pick files again.
			System.setProperty(macKey, "false");
		}
	}
	
	
	private CanvasPreferencesDialog owner; 
    
}
