/*
 * Copies the angle slider's value into the image format dialog: it marks the dialog modified,
 * selects the matching angle in the combo without waking the combo's listeners, and stores the
 * value as the rotation angle.
 */
package soft.app.gdmat;

import java.awt.event.ItemListener;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * <p>Rotate Angle Slider の ChangeListener</p>
 */
final class SpinnerSyncListener implements ChangeListener {

	/** 親画面参照 */
	private ImageFormatDialog window;

	SpinnerSyncListener(ImageFormatDialog window) {
		this.window = window;
	}

	public final void stateChanged(ChangeEvent event) {
		ImageFormatDialog window = this.window;
		window.modified = true;

		final int value = window.angleSlider.getValue();
		// コンボのリスナーを一時的に外して値を同期
		ItemListener[] itemListeners = window.angleCombo.getItemListeners();
		for (int i = 0; i < itemListeners.length; ++i) {
			window.angleCombo.removeItemListener(itemListeners[i]);
		}
		// The int is autoboxed to an Integer before it is passed as the item.
		window.angleCombo.setSelectedItem(value);
		for (int i = 0; i < itemListeners.length; ++i) {
			window.angleCombo.addItemListener(itemListeners[i]);
		}
		// The rotation angle is stored only after the combo is synced and its listeners are back
		// in place.
		window.rotationAngle = value;
	}

}
