/*
 * Action that closes the import image dialog with code 0, the same call the cancel listener makes.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * <p>イメージインポートダイアログを閉じるアクション</p>
 */
final class CloseAction2 extends AbstractAction {

	private ImportImageDialog dialog;

	CloseAction2(ImportImageDialog dialog, String key) {
		// The key is passed up as the action's name.
		super(key);
		this.dialog = dialog;
	}

	public final void actionPerformed(ActionEvent event) {
		this.dialog.close(0);
	}

}
