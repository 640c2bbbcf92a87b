package ih.soft.api.text.rtf;

import soft.app.gdmat.AttributeWriter;
import soft.app.gdmat.RtfReader;
import soft.app.gdmat.TextUndoManager;

import java.awt.Color;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;

import javax.swing.event.UndoableEditListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Document;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import javax.swing.text.StyledEditorKit;

/**
 * 
 * RtfEditorKit.java A class to persist styled JTextPane content in Rich Text
 * Format (*.rtf).
 * 
 */
public class RtfEditorKit extends StyledEditorKit {

	/**
	 * No setup beyond StyledEditorKit's own.
	 */
	public RtfEditorKit() {
		super();
	}

	/**
	 * Identifies the media type handled by this class which is text/rtf
	 * 
	 */
	@Override
	public String getContentType() {
		// JEditorPane matches this string when it picks an editor kit for a content type.
		return "text/rtf";
	}

	/**
	 * Reads an RTF character stream and inserts the content into a document at
	 * the specified start offset.
	 * 
	 * 
	 * @param in
	 *            the stream to read from
	 * @param doc
	 *            the destination for the insertion
	 * @param pos
	 *            the location in the document to place the content.
	 * @exception IOException
	 *                If a error occurs during IO.
	 * @exception BadLocationException
	 *                If pos represents an invalid location within the document.
	 */
	@Override
	public void read(InputStream in, Document doc, int pos) throws IOException,
			BadLocationException {
		// Only styled targets get RTF parsing. Any other document falls back to StyledEditorKit's
		// plain read.
		if (doc instanceof StyledDocument) {
			// The RTF is parsed into a separate scratch document first. The target then gets one
			// text insert plus attribute copies.
			DefaultStyledDocument rtfDoc=new DefaultStyledDocument();
			SimpleAttributeSet attr = new SimpleAttributeSet();
			StyleConstants.setBackground(attr, Color.WHITE);
			StyleConstants.setForeground(attr, Color.BLACK);
			StyleConstants.setFontFamily(attr, "Times New Roman");
			StyleConstants.setFontSize(attr, 14);
			rtfDoc.setCharacterAttributes(0, 0, attr, false);
			rtfDoc.setCharacterAttributes(rtfDoc.getLength() - 1, 0, attr, false);
			RtfReader r=new RtfReader(rtfDoc);
			r.read(in);
			r.close();
			rtfDoc.setCharacterAttributes(0, 0, attr, false);
			rtfDoc.setCharacterAttributes(rtfDoc.getLength() - 1, 0, attr, false);		
			
			// The target must also be an AbstractDocument, or this cast throws ClassCastException.
			UndoableEditListener[] undolist = ((AbstractDocument) doc)
					.getUndoableEditListeners();
			TextUndoManager undo = null;
			// Only the first TextUndoManager among the listeners is used.
			for (int i = 0; i < undolist.length; i++) {
				if (undolist[i] != null && undolist[i] instanceof TextUndoManager) {
					undo = (TextUndoManager) undolist[i];
					break;
				}
			}
			// An open compound edit is ended before the insert. Setting mergeEdits means a later
			// read finds it already set and skips this step.
			if (undo != null && !undo.mergeEdits) {
				undo.endCompoundEdit();
				undo.mergeEdits = true;
			}

			((StyledDocument) doc).insertString(pos, rtfDoc.getText(0,rtfDoc.getLength()), rtfDoc.getDefaultRootElement().getAttributes());
			// Attributes are copied one character at a time, paragraph first, then character. With
			// replace false they are added on top of the root attributes given to the insert. A
			// 1,000-character read makes 2,000 attribute edits.
			for (int i=0;i<rtfDoc.getLength();i++) {
				((StyledDocument) doc).setParagraphAttributes(pos+i,1, rtfDoc.getParagraphElement(i).getAttributes(),false);
				((StyledDocument) doc).setCharacterAttributes(pos+i,1, rtfDoc.getCharacterElement(i).getAttributes(),false);
			}
			
			// Any failure while removing the trailing character is swallowed, and the method
			// returns normally.
			try {
				// the read text ends in a newline; with no text read there is none to take off
				if (rtfDoc.getLength() > 0) ((StyledDocument) doc).remove(pos + rtfDoc.getLength() - 1, 1);
			}catch(Exception e){
				return;
			}
		} else {
			// Plain-text read from StyledEditorKit.
			super.read(in, doc, pos);
		}
	}

	/**
	 * Writes content from a document to the given stream.
	 * 
	 * 
	 * @param out
	 *            the stream to write to
	 * @param doc
	 *            the source for the write
	 * @param pos
	 *            the location in the document to fetch the content.
	 * @param len
	 *            the amount to write out.
	 * @exception IOException
	 *                on any I/O error.
	 * @exception BadLocationException
	 *                if pos represents an invalid location within the document.
	 */
	@Override
	public void write(OutputStream out, Document doc, int pos, int len)
			throws IOException, BadLocationException {
		// The document is always cast to StyledDocument. A non-styled document throws
		// ClassCastException.
		StyledDocument rtfDoc;
		// When len equals the document length, the whole document is written as is and pos is not
		// looked at. Otherwise the range is first copied into a scratch document.
		if (len == doc.getLength()) {
			rtfDoc=(StyledDocument) doc;
		} else {
			rtfDoc = new DefaultStyledDocument();
			rtfDoc.insertString(0, doc.getText(pos, len), doc.getDefaultRootElement().getAttributes());
			// Character i of the copy takes its attributes from pos + i in the source.
			for (int i=0;i<rtfDoc.getLength();i++) {
				((DefaultStyledDocument) rtfDoc).setParagraphAttributes(i,1, ((StyledDocument)doc).getParagraphElement(pos+i).getAttributes(),false);
				((DefaultStyledDocument) rtfDoc).setCharacterAttributes(i,1, ((StyledDocument)doc).getCharacterElement(pos+i).getAttributes(),false);
			}			
			
		}
		// AttributeWriter produces the RTF bytes from the prepared document.
		AttributeWriter.write(rtfDoc,out);
	}

	/**
	 * Inserts content from the given reader into the given document at the
	 * given location.
	 * 
	 * @param in
	 *            the stream to read from
	 * @param doc
	 *            the destination for the insertion
	 * @param pos
	 *            the location in the document to place the content.
	 * @exception IOException
	 *                on any I/O error
	 * @exception BadLocationException
	 *                if the pos represents an invalid location within the
	 *                document.
	 */
	@Override
	public void read(Reader in, Document doc, int pos) throws IOException,
			BadLocationException {
		// Same steps as the InputStream variant, reading characters instead of bytes.
		if (doc instanceof StyledDocument) {
			DefaultStyledDocument rtfDoc=new DefaultStyledDocument();
			SimpleAttributeSet attr = new SimpleAttributeSet();
			StyleConstants.setBackground(attr, Color.WHITE);
			StyleConstants.setForeground(attr, Color.BLACK);
			StyleConstants.setFontFamily(attr, "Times New Roman");
			StyleConstants.setFontSize(attr, 14);
			rtfDoc.setCharacterAttributes(0, 0, attr, false);
			rtfDoc.setCharacterAttributes(rtfDoc.getLength() - 1, 0, attr, false);
			RtfReader r=new RtfReader(rtfDoc);
			r.read(in);
			r.close();
			rtfDoc.setCharacterAttributes(0, 0, attr, false);
			rtfDoc.setCharacterAttributes(rtfDoc.getLength() - 1, 0, attr, false);			
			
			UndoableEditListener[] undolist = ((AbstractDocument) doc)
					.getUndoableEditListeners();
			TextUndoManager undo = null;
			for (int i = 0; i < undolist.length; i++) {
				if (undolist[i] != null && undolist[i] instanceof TextUndoManager) {
					undo = (TextUndoManager) undolist[i];
					break;
				}
			}
			if (undo != null && !undo.mergeEdits) {
				undo.endCompoundEdit();
				undo.mergeEdits = true;
			}

			((StyledDocument) doc).insertString(pos, rtfDoc.getText(0,rtfDoc.getLength()), rtfDoc.getDefaultRootElement().getAttributes());
			for (int i=0;i<rtfDoc.getLength();i++) {
				((StyledDocument) doc).setParagraphAttributes(pos+i,1, rtfDoc.getParagraphElement(i).getAttributes(),false);
				((StyledDocument) doc).setCharacterAttributes(pos+i,1, rtfDoc.getCharacterElement(i).getAttributes(),false);
			}
			
			try {
				// the read text ends in a newline; with no text read there is none to take off
				if (rtfDoc.getLength() > 0) ((StyledDocument) doc).remove(pos + rtfDoc.getLength() - 1, 1);
			}catch(Exception e){
				return;
			}
		} else {
			super.read(in, doc, pos);
		}
	}

	/**
	 * Writing to a character stream is not supported, since RTF is an 8-bit
	 * format; this method always throws.
	 * 
	 * 
	 * @param out
	 *            the stream to write to
	 * @param doc
	 *            the source for the write
	 * @param pos
	 *            the location in the document to fetch the content.
	 * @param len
	 *            the amount to write out.
	 * @exception IOException
	 *                always.
	 */	
	@Override
	public void write(Writer out, Document doc, int pos, int len)
			throws IOException {
		// Callers must use the OutputStream variant.
		throw new IOException("RTF is an 8-bit format");
	}
}
