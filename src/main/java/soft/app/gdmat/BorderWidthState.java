/*
 * Saves and restores the owner's border width for Swing's undo support, then brings the spinner,
 * the show-border item and the map in line with it.
 */
package soft.app.gdmat;

import javax.swing.undo.StateEditable;

final class BorderWidthState implements StateEditable {
    private TextBoxEditor owner;


    BorderWidthState(TextBoxEditor p) {
        owner = p;
    }


    public final void storeState(java.util.Hashtable state) {
        // The key counts entries: in an empty table this stores "border-width1", and restoreState
        // reads back "border-width" plus the size, 1, which is the same key.
        state.put("border-width" + (state.size() + 1),
               owner.borderWidth);
    }


    public final void restoreState(java.util.Hashtable state) {
        Integer v = (Integer) state.get("border-width" + state.size());
        if (v != null) {
            owner.borderWidth = v;
            owner.updatingSpinner = true;
            owner.borderSizeSpinner.setValue(owner.borderWidth);
            owner.showBorderItem.setSelected(owner.borderWidth > 0);
            owner.updatingSpinner = false;
            owner.repaint();
            owner.controller.notifyChange("REFRESH_MAP", false, true);
        }
        owner.setHasContent(owner.undoManager.canUndo());
    }


}
