package soft.app.gdmat;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CloseAction5 extends AbstractAction {

    // ------------------------------
    // Constructors
    // ------------------------------

    CloseAction5(final StoryPropertiesDialog topLevel, final String n){

        super(n);

        this.owner = topLevel;
    }

    // ------------------------------
    // Member methods
    // ------------------------------

    @Override public final void actionPerformed(final ActionEvent evt) {

        this.owner.close(0);
    }

    // ------------------------------
    // Field declarations
    // ------------------------------

    // We need to keep a reference to the top level class
    private StoryPropertiesDialog owner;

} // End class CloseAction5
