/*
 * Forwards each change event to TextBoxEditor.borderSizeSpinnerStateChanged with the editor it was
 * built with; the event itself is not passed on.
 */
package soft.app.gdmat;

import javax.swing.event.ChangeListener;

final class BorderWidthChangeListener implements ChangeListener {
    private TextBoxEditor owner;

    
    BorderWidthChangeListener(TextBoxEditor p) {
        owner = p;
    }

    
    public final void stateChanged(javax.swing.event.ChangeEvent e) {
        TextBoxEditor.borderSizeSpinnerStateChanged(owner);
    }


}
