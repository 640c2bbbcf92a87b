/*
 * Fixed four-entry list model of font style names. Nothing changes the entries, so no change
 * events are fired.
 */
package soft.app.gdmat;

import javax.swing.AbstractListModel;

final class FontStyleListModel extends AbstractListModel {

    private String[] styleNames = {"Regular", "Bold", "Italic", "Bold Italic"};

    public final int getSize() {
        return styleNames.length;
    }

    public final Object getElementAt(int i) {
        return styleNames[i];
    }
}
