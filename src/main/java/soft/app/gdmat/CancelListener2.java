/*
 * When the cancel button is pressed, closes the import image dialog with code 0.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * <p>キャンセルボタンのActionListener</p>
 */
final class CancelListener2 implements ActionListener {

	/** 親画面参照 */
	private ImportImageDialog dialog;

	CancelListener2(ImportImageDialog dialog) {
		this.dialog = dialog;
	}

	public final void actionPerformed(ActionEvent event) {
		// This is the same close call that CloseAction2 makes.
		this.dialog.close(0);
	}

}
