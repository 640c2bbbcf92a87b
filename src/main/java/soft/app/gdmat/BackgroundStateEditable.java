/*
 * Keeps a text box editor's background for undo and redo: storeState saves the canvas color when
 * the editor is opaque, or a non-Color marker when it is not, and restoreState reads the newest
 * entry back and applies it to the pane, viewport, panels and, unless colors are locked, every
 * character's background.
 */
package soft.app.gdmat;

import java.awt.Color;
import java.util.Hashtable;

import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.undo.StateEditable;

final class BackgroundStateEditable implements StateEditable{
	private TextBoxEditor editor;
	BackgroundStateEditable(final TextBoxEditor editor){
		this.editor=editor;
	}
	// store background color of text 
	public final void storeState(final Hashtable state){
		// The key suffix is size+1, so entries are numbered background1, background2 and so on,
		// and restoreState's size-based key finds the last one.
		state.put("background"+(state.size()+1), editor.isOpaque() ? editor.canvasColor : new Object());
	}
	// restore background color of text 
	public final void restoreState(final Hashtable state){
		Color inputColor=null;
		try{ 
			// A marker Object fails the Color cast, and the catch leaves inputColor null, which
			// restores a transparent look while keeping canvasColor.
			inputColor=(Color)state.get("background"+state.size());
		}catch(final Throwable thr){}
		
		if (inputColor!=null) editor.canvasColor=inputColor;
		SimpleAttributeSet saset=null;
		editor.editorPane.setBackground(inputColor);
		editor.editorScroll.getViewport().setOpaque(inputColor!=null);
		editor.editorScroll.getViewport().setBackground(inputColor);
		editor.editorScroll.setBackground(inputColor);
		editor.containerPanel.setBackground(inputColor);
		editor.setOpaque(inputColor!=null);
		if (!editor.isColorLocked()){
			int selStart=0, selEnd=0; 
			editor.getUndoManager().toggleRecording();
			// The selection is saved because selectAll below replaces it.
			selStart=editor.editorPane.getSelectionStart(); 
			selEnd=editor.editorPane.getSelectionEnd();
			editor.editorPane.selectAll();
			// In the transparent case the RGB is kept but alpha is 0, e.g. canvas (10,20,30,255)
			// becomes (10,20,30,0).
			StyleConstants.setBackground(saset=new SimpleAttributeSet(),new Color(editor.canvasColor.getRed(),
					editor.canvasColor.getGreen(),editor.canvasColor.getBlue(), inputColor==null ? 0 : editor.canvasColor.getAlpha()));
		    editor.editorPane.setCharacterAttributes(saset,false);
		    // With the caret at the end and nothing selected, the second call sets the input
		    // attributes, so newly typed text gets the same background.
		    editor.editorPane.setCaretPosition(editor.editorPane.getDocument().getLength());
		    editor.editorPane.setCharacterAttributes(saset,false);
		    
			editor.editorPane.setSelectionStart(selStart);
		    editor.editorPane.setSelectionEnd(selEnd);
		    editor.getUndoManager().toggleRecording();
		}
	    // update item
		editor.repaint();
		// force refresh map
		editor.controller.firePropertyChange("REFRESH_MAP",Boolean.valueOf(false),Boolean.valueOf(true));
		editor.setHasContent(editor.undoManager.canUndo());
		editor.setSameAsCanvas(false);
	}
}
