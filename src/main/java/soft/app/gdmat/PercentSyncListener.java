/*
 * Keeps the image format dialog's transparency in step with its slider: each change marks the
 * dialog modified, copies the slider value into its transparency field, and shows that value as a
 * percent label.
 */
package soft.app.gdmat;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * <p>Transparency Slider の ChangeListener</p>
 */
final class PercentSyncListener implements ChangeListener {
	
	/** 親画面参照 */
	private ImageFormatDialog window;
	
	PercentSyncListener(ImageFormatDialog window) {
		this.window = window;
	}
	
	public final void stateChanged(ChangeEvent event) {
		ImageFormatDialog window = this.window;
		window.modified = true;
		// 透明度設定
		window.transparency = window.transparencySlider.getValue();
		// A slider value of 35, for example, shows as "35%".
		window.transparencyValue.setText(
			"" + window.transparencySlider.getValue() + "%");
	}
	
}
