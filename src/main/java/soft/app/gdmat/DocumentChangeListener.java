/*
 * Marks the owning editor as having content after any insert into or removal from the watched
 * document; attribute-only changes through changedUpdate leave that state alone.
 */
package soft.app.gdmat;

import javax.swing.event.DocumentListener;

final class DocumentChangeListener implements DocumentListener {
    
    private TextBoxEditor box;

    DocumentChangeListener(TextBoxEditor box) {
        super();
        this.box = box;
    }

    
    public final void changedUpdate(javax.swing.event.DocumentEvent e) {
    }

    
    public final void insertUpdate(javax.swing.event.DocumentEvent e) {
        e.getOffset();
        e.getLength();
        box.setHasContent(true);
    }

    
    public final void removeUpdate(javax.swing.event.DocumentEvent e) {
        e.getOffset();
        e.getLength();
        box.setHasContent(true);
    }


}
