/*
 * Asks the user to confirm, and on Yes returns the image format dialog's controls to fixed
 * defaults. It marks the dialog modified, clears the checkboxes, resets the box background to
 * white, sets both scale spinners to 100, sets the position and z-index spinners to 0, selects the
 * first alignment items and selects an angle of 0.0.
 */
package soft.app.gdmat;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * <p>リセットボタンのActionListener</p>
 */
final class ResetListener2 implements ActionListener {
	
	/** 親画面参照 */
	private ImageFormatDialog window;
	
	ResetListener2(ImageFormatDialog window) {
		this.window = window;
	}
	
	public final void actionPerformed(ActionEvent event) {
		ImageFormatDialog window = this.window;
		// Any answer but Yes, including closing the prompt, leaves every setting unchanged.
		if (JOptionPane.showConfirmDialog(
				window,
				"Are you sure?",
				GdMatApp.getWindowTitle(),
				JOptionPane.YES_NO_OPTION,
				JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION) {
			window.modified = true;

			// リセット称の各設定初期化
			window.keepRatioCheck.setSelected(false);
			window.fitCheck.setSelected(false);
			window.sameBackgroundCheck.setSelected(false);
			// The field is assigned directly, so the color button is repainted explicitly to show
			// the new color.
			window.boxBackground = Color.WHITE;
			window.backColorButton.repaint();
			window.scaleWidthSpinner.setValue(100);
			window.scaleHeightSpinner.setValue(100);
			window.xSpinner.setValue(0);
			window.ySpinner.setValue(0);
			window.horizCombo.setSelectedIndex(0);
			window.vertCombo.setSelectedIndex(0);
			window.transparentCheck.setSelected(false);
			window.horizFlipCheck.setSelected(false);
			window.verticalFlipCheck.setSelected(false);
			window.clockwiseCheck.setSelected(false);
			window.counterClockwiseCheck.setSelected(false);
			// The autoboxed value here is a Double 0.0, not an Integer.
			window.angleCombo.setSelectedItem(0.0);
			window.zindexSpinner.setValue(0);
		}
	}
	
}
