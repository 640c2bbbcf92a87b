/*
 * Toggles subscript on the editor's selection from the caret's input attributes, and switching it
 * on first clears superscript. If the document has a TextUndoManager, its open compound edit is
 * ended and mergeEdits is set before the changes. Afterwards mergeEdits is cleared and the
 * compound edit is ended.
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
 * 
 * SubscriptAction.java
 * 
 * Class to handle the action of subscript text
 * 
 */
public final class SubscriptAction extends StyledEditorKit.StyledTextAction {

public SubscriptAction() {
    super("font-subscript");
}

public final void actionPerformed(ActionEvent e) {
    JEditorPane editor = getEditor(e);
    
    if (editor != null) 
    {
        // Only the first matching listener is used. A document without one still gets the
        // attribute changes, just with no undo bracketing.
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
        // If the caret text is already subscript, subscript becomes false and the superscript step
        // is skipped.
        boolean subscript = !StyleConstants.isSubscript(
        				    kit.getInputAttributes());
        
        if ( subscript )
        	{
        	StyleConstants.setSuperscript(attr = new SimpleAttributeSet(),false);
        	setCharacterAttributes(editor, attr, false);
        	}
        
        StyleConstants.setSubscript(attr = new SimpleAttributeSet(),subscript);
        setCharacterAttributes(editor, attr, false);
        
        if (undo!=null)
        	{
        	// The flag is cleared before the final endCompoundEdit, the reverse of the order used
        	// at the start.
        	undo.mergeEdits=false;
        	undo.endCompoundEdit();
        	}
    }
    
}
}
