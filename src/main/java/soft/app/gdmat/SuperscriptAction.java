/*
 * Toggles superscript on the editor's selection, taking the current state from the caret's input
 * attributes and writing its negation. Switching it on first sets subscript to false in a separate
 * change. The document's first TextUndoManager, when present, brackets both changes by ending
 * compound edits around them and holding mergeEdits true in between.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;

import javax.swing.JEditorPane;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledEditorKit;

/**
 * Toggles superscript on the selected text; switching it on removes subscript.
 * 
 * 
 */
public final class SuperscriptAction extends StyledEditorKit.StyledTextAction {

public SuperscriptAction() {
    super("font-superscript");
}

public final void actionPerformed(ActionEvent e) {
    JEditorPane editor = getEditor(e);
    
    if (editor != null) 
       {
        // Swing hands back the listener array, and the loop stops at the first TextUndoManager.
        final UndoableEditListener undolist[]=((AbstractDocument)editor.getDocument()).getUndoableEditListeners();
        TextUndoManager undo=null;
       for (int i=0; undolist!=null && i<undolist.length; i++)
        		if (undolist[i]!=null && undolist[i] instanceof TextUndoManager)
        		{
        		undo=(TextUndoManager)undolist[i]; 
        		break;
        		}
        if (undo!=null)
       	{
       	undo.endCompoundEdit();
       	undo.mergeEdits=true;
       	}
        
        StyledEditorKit kit = getStyledEditorKit(editor);
        SimpleAttributeSet attr=null;
        // Example: input attributes without superscript give true, so subscript is cleared and
        // then superscript is set.
        boolean superscript = !StyleConstants.isSuperscript(
        							kit.getInputAttributes());
        
        if ( superscript )
       	{
       	StyleConstants.setSubscript(attr = new SimpleAttributeSet(),false);
       	setCharacterAttributes(editor, attr, false);
       	}
        
        StyleConstants.setSuperscript(attr = new SimpleAttributeSet(),superscript);
        // This runs even when superscript is false, so toggling off writes an explicit false value
        // rather than removing the attribute.
        setCharacterAttributes(editor, attr, false);
        
        if (undo!=null)
       	{
       	undo.mergeEdits=false;
       	undo.endCompoundEdit();
       	}

    }
    
	}
}
