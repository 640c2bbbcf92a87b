/*
 * Toggles strike-through on the editor's selection by reading the caret's input attributes and
 * writing the opposite value. Turning it on first clears underline. Both attribute changes run
 * between calls on the document's first TextUndoManager, with its mergeEdits flag set while they
 * are made.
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
 * Toggles strike-through on the selected text; switching it on removes underline.
 * 
 */
public final class StrikeThroughAction extends StyledEditorKit.StyledTextAction 
{

public StrikeThroughAction() {
    super("font-strikethrough");
}

public final void actionPerformed(ActionEvent e) {
    JEditorPane editor = getEditor(e);
    
    if (editor != null) 
       {
        // The cast requires an AbstractDocument. If no TextUndoManager is registered, the undo
        // calls are skipped.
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
        // Example: with strike-through already on at the caret, strike is false, so underline is
        // left alone and strike-through is switched off.
        boolean strike = !StyleConstants.isStrikeThrough(
       		kit.getInputAttributes());
        
        if ( strike )
       	{
       	StyleConstants.setUnderline(attr = new SimpleAttributeSet(),false);
       	// Passing false merges this one attribute in rather than replacing the text's other
       	// attributes.
       	setCharacterAttributes(editor, attr, false);
       	}
        
        StyleConstants.setStrikeThrough(attr = new SimpleAttributeSet(),strike);
        setCharacterAttributes(editor, attr, false);
        
        if (undo!=null)
       	{
       	undo.mergeEdits=false;
       	undo.endCompoundEdit();
       	}
    }
    
	}
}
