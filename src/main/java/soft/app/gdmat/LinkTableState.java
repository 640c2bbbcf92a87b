package soft.app.gdmat;

/**
 * Manages the link table state of a text box in order to support undo/redo
 * actions related to it.
 * @see javax.swing.undo.StateEditable
 */
final class LinkTableState implements javax.swing.undo.StateEditable {
    /** The text box whose link table is saved and restored. */
    private TextBoxEditor canvasBoxes;
    /**
     * Creates a state editor for a text box's link table.
     * @param canvasBoxes the text box whose link table is saved and restored.
     */
    LinkTableState(TextBoxEditor canvasBoxes) {
        this.canvasBoxes = canvasBoxes;
    }// end of LinkTableState(TextBoxEditor canvasBoxes)
    /**
     * Saves a copy of the link table for a later undo action.
     * @param state the structure that holds the saved link tables.
     */
    public final void storeState(final java.util.Hashtable state) {
        java.util.Hashtable linkTableCopy = new java.util.Hashtable();
        linkTableCopy.putAll(canvasBoxes.linkTable);
        state.put("link-table" + (state.size() + 1), linkTableCopy);
    }// end of public final void storeState(final java.util.Hashtable state)
    /**
     * Restores the link table from an undo action.
     * @param state the structure that holds the saved link tables.
     */
    public final void restoreState(final java.util.Hashtable state) {
        java.util.Hashtable linkTableCopy = (java.util.Hashtable)state.get("link-table" + state.size());
        if (linkTableCopy != null) {
            canvasBoxes.linkTable.clear();
            canvasBoxes.linkTable.putAll(linkTableCopy);
        }
        canvasBoxes.setHasContent(Boolean.valueOf(canvasBoxes.undoManager.canUndo()));
    }// end of public final void restoreState(final java.util.Hashtable state)
}// end of final class LinkTableState implements javax.swing.undo.StateEditable
