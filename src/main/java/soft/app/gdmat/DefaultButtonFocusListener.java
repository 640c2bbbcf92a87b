/*
 * While the watched component has focus, the dialog has no default button, so Enter does not
 * trigger OK. When focus leaves, okButton becomes the default again.
 */
package soft.app.gdmat;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * <p> DefaultButton management Focus Listener</p>
 */
final class DefaultButtonFocusListener extends FocusAdapter {
	
	/** 親画面参照 */
	private ImageFormatDialog window;
	
	DefaultButtonFocusListener(ImageFormatDialog window) {
		super();
		this.window = window;
	}
	
	public final void focusGained(FocusEvent event) {
		window.getRootPane().setDefaultButton(null);
	}
	
	public final void focusLost(FocusEvent event) {
		ImageFormatDialog window = this.window;
		window.getRootPane().setDefaultButton(window.okButton);
	}
	
}
