/*
 * Forwards focus gained on a component to the owning EditorFrame through editorFocusGained. Focus
 * loss is accepted but ignored, so only gaining focus has an effect.
 */
package soft.app.gdmat;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class FocusHandler extends FocusAdapter {

    private EditorFrame owner;

    FocusHandler(EditorFrame owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void focusGained(FocusEvent focusEvent) {
        owner.editorFocusGained();
    }

    @Override
    public final void focusLost(FocusEvent focusEvent) {
    }

}
