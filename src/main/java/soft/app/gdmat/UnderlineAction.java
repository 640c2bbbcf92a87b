/*
 * Toggles underline on the editor's selection, reading the state at the caret and applying the
 * opposite. Switching it on first sets strike-through to false. When the document has a
 * TextUndoManager, its compound edit is ended and mergeEdits is raised before these changes, then
 * lowered and the edit ended after.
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
 * Toggles underline on the selected text; switching it on removes strike-through.
 * 
 */
public final class UnderlineAction extends StyledEditorKit.StyledTextAction {

public UnderlineAction() {
    super("font-underline");
}

public final void actionPerformed(ActionEvent e) {
    JEditorPane editor = getEditor(e);
    
    if (editor != null) 
    {
        // getUndoableEditListeners comes from AbstractDocument, hence the cast, which fails for
        // other document types.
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
        // Example: caret text that is not underlined gives true, so strike-through is cleared and
        // then underline is set.
        boolean underline = !StyleConstants.isUnderline(
        				    kit.getInputAttributes());
        
        if ( underline )
       	{
       	StyleConstants.setStrikeThrough(attr = new SimpleAttributeSet(),false);
       	// With a caret and no selection, these changes reach only the input attributes used for
       	// the next typed text.
       	setCharacterAttributes(editor, attr, false);
       	}
        
        StyleConstants.setUnderline(attr = new SimpleAttributeSet(),underline);
        setCharacterAttributes(editor, attr, false);
        
        if (undo!=null)
       	{
       	undo.mergeEdits=false;
       	undo.endCompoundEdit();
       	}
    }
    
	}
}
