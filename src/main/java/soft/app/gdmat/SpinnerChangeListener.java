/*
 * Copies the border width spinner's value into the owning format dialog and marks the dialog as
 * applied.
 */
package soft.app.gdmat;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class SpinnerChangeListener implements ChangeListener{
	private TextBoxFormatDialog owner=null; 
	SpinnerChangeListener(final TextBoxFormatDialog owner){ this.owner=owner;}
	public final void stateChanged(ChangeEvent changeEvent){
		// skip while an update is already in progress
		if (!owner.init){
			owner.applied=true;
			// Holding init while the value is copied makes any change event fired during the copy
			// return at once.
			owner.init=true;
			// The spinner's value must be an Integer, or this cast throws.
			owner.borderWidth=((Integer)owner.borderWidthSpinner.getValue()).intValue();
			owner.init=false;
		}
	}
}
