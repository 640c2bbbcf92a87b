/*
 * Action listener that resets the format dialog to defaults: white opaque background not tied to
 * the canvas, original size, no flips or rotation, angle 0, layer 0, and marks it applied.
 */
package soft.app.gdmat;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetListener3 implements ActionListener{
	private TextBoxFormatDialog owner=null;
	ResetListener3(final TextBoxFormatDialog owner){
		this.owner=owner;
	}
	public final void actionPerformed(ActionEvent actionEvent){
		owner.applied=true;
		owner.sameAsCanvasCheck.setSelected(false);
		owner.backgroundColor=Color.WHITE;
		// Repaint so the button shows the new backgroundColor value.
		owner.backColorButton.repaint();
		owner.transparentCheck.setSelected(false);
		owner.widthSpinner.setValue(owner.originalWidth);
		owner.heightSpinner.setValue(owner.originalHeight);
		owner.horizontalFlipCheck.setSelected(false);
		owner.verticalFlipCheck.setSelected(false);
		owner.clockwiseCheck.setSelected(false);
		owner.counterClockwiseCheck.setSelected(false);
		owner.angleCombo.setSelectedItem(Double.valueOf(0.0));
		owner.layerSpinner.setValue(Integer.valueOf(0));
	}
}
