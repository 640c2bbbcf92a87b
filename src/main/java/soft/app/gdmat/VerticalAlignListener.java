package soft.app.gdmat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class VerticalAlignListener implements ItemListener {

    private ImageFormatDialog editor;

    VerticalAlignListener(ImageFormatDialog boxEditor) {
        editor = boxEditor;
    }

    @Override
    public final void itemStateChanged(ItemEvent e) {

        // Set on every item event, both the deselect and the select that one change fires.
        editor.modified = true;

        // Map the combo indexes 0, 1 and 2 to the alignment values 3 (top), 1 (middle) and 4 (bottom).
        int index = editor.vertCombo.getSelectedIndex();
        // Any other index, including -1 for no selection, gives 1.
        editor.vertAlign = index == 0 ? 3 : index == 2 ? 4 : 1;

    }

}
