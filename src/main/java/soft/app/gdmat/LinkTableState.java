package soft.app.gdmat;

/**
 * Manages the link table state of a text box in order to support undo/redo
 * actions related to it.
 * @see javax.swing.undo.StateEditable
 */
final class LinkTableState implements javax.swing.undo.StateEditable {
    /** The text box whose link table is saved and restored. */
    private TextBoxEditor textBox;
    /**
     * Creates a state editor for a text box's link table.
     * @param textBox the text box whose link table is saved and restored.
     */
    LinkTableState(TextBoxEditor textBox) {
        this.textBox = textBox;
    }// end of LinkTableState(TextBoxEditor textBox)
    /**
     * Saves a copy of the link table for a later undo action.
     * @param state the structure that holds the saved link tables.
     */
    public final void storeState(final java.util.Hashtable state) {
        // Each stored copy gets the key "link-table" followed by the table size plus one, so keys
        // run 1, 2, 3 as long as nothing else puts entries in the same table.
        java.util.Hashtable linkTableCopy = new java.util.Hashtable();
        linkTableCopy.putAll(textBox.linkTable);
        state.put("link-table" + (state.size() + 1), linkTableCopy);
    }// end of public final void storeState(final java.util.Hashtable state)
    /**
     * Restores the link table from an undo action.
     * @param state the structure that holds the saved link tables.
     */
    public final void restoreState(final java.util.Hashtable state) {
        // With keys numbered by size, this reads the copy stored last. When the key is absent, the
        // link table is left as it is.
        java.util.Hashtable linkTableCopy = (java.util.Hashtable)state.get("link-table" + state.size());
        if (linkTableCopy != null) {
            textBox.linkTable.clear();
            textBox.linkTable.putAll(linkTableCopy);
        }
        // The box counts as having content exactly while undo is still possible.
        textBox.setHasContent(Boolean.valueOf(textBox.undoManager.canUndo()));
    }// end of public final void restoreState(final java.util.Hashtable state)
}// end of final class LinkTableState implements javax.swing.undo.StateEditable
