/*
 * Moves styled text between editor boxes and the clipboard or a drag. createTransferable captures
 * the selection as plain text plus RTF and remembers its bounds as document positions, exportDone
 * removes that text after a move, and importData inserts RTF through the same kit or falls back to
 * plain text. The export fields are shared state between these calls, and exportDone clears them
 * after every export. On an RTF import, the document's TextUndoManager, if there is one, is closed
 * off so the whole insert becomes one undo step.
 */
package soft.app.gdmat;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.swing.JComponent;
import javax.swing.TransferHandler;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.text.Position;
import javax.swing.text.StyledDocument;

import ih.soft.api.text.rtf.RtfEditorKit;

/**
 * Cuts, copies, pastes and drags the text of an editor box keeping its styling:
 * the text goes out as RTF, written by the application's RTF kit, and as plain text.
 * The static cut, copy and paste actions work on the handler of the event's source.
 */
final class ClipboardActions extends TransferHandler {

	/**
	 * StyledTextSelection delivers this flavor as an InputStream over the RTF bytes, which
	 * importData reads.
	 */
	static final DataFlavor RTF_FLAVOR = new DataFlavor("text/rtf", "Rich Text Format");

	/**
	 * One kit instance serves both the RTF write on export and the RTF read on import.
	 */
	private final RtfEditorKit kit = new RtfEditorKit();
	// the exported text, removed by exportDone after a move
	private JTextComponent exportSource = null;
	/**
	 * These are Positions rather than ints, so the bounds follow edits made before exportDone;
	 * typing before the selection shifts both offsets.
	 */
	private Position exportStart = null;
	private Position exportEnd = null;

	ClipboardActions() {
		super();
	}

	public final int getSourceActions(JComponent c) {
		// Read-only fields allow copy only, so a drag from them can't remove text.
		return ((JTextComponent) c).isEditable() ? COPY_OR_MOVE : COPY;
	}

	protected final Transferable createTransferable(JComponent c) {
		JTextComponent field = (JTextComponent) c;
		int start = field.getSelectionStart();
		int end = field.getSelectionEnd();
		// An empty selection exports nothing.
		if (start == end) return null;
		Document doc = field.getDocument();
		String text;
		try {
			text = doc.getText(start, end - start);
			exportStart = doc.createPosition(start);
			exportEnd = doc.createPosition(end);
			exportSource = field;
		} catch (BadLocationException e) {
			AppLogger.log(getClass(), e);
			return null;
		}
		// Stays null when the document isn't styled or the RTF write fails; then only plain text
		// is offered.
		byte[] rtf = null;
		if (doc instanceof StyledDocument) {
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				kit.write(out, doc, start, end - start);
				rtf = out.toByteArray();
			} catch (Exception e) { // the plain text still goes
				AppLogger.log(getClass(), e);
			}
		}
		return new StyledTextSelection(text, rtf);
	}

	protected final void exportDone(JComponent source, Transferable data, int action) {
		// Only a move from the component that created the transferable deletes text; a copy or
		// another source just clears the state.
		if (action == MOVE && source == exportSource && exportStart != null) {
			int start = exportStart.getOffset();
			int end = exportEnd.getOffset();
			try {
				// If the range has shrunk to nothing, for example start 5 and end 5 after its text
				// was deleted, nothing is removed.
				if (end > start) exportSource.getDocument().remove(start, end - start);
			} catch (BadLocationException e) {
				AppLogger.log(getClass(), e);
			}
		}
		exportSource = null;
		exportStart = null;
		exportEnd = null;
	}

	public final boolean canImport(TransferSupport support) {
		JTextComponent field = (JTextComponent) support.getComponent();
		// Disabled or read-only fields refuse every import.
		if (!field.isEditable() || !field.isEnabled()) return false;
		return support.isDataFlavorSupported(RTF_FLAVOR) || support.isDataFlavorSupported(DataFlavor.stringFlavor);
	}

	public final boolean importData(TransferSupport support) {
		if (!canImport(support)) return false;
		JTextComponent field = (JTextComponent) support.getComponent();
		Document doc = field.getDocument();
		if (support.isDrop()) {
			int index = ((JTextComponent.DropLocation) support.getDropLocation()).getIndex();
			// no drop into the dragged text itself
			if (field == exportSource && index >= exportStart.getOffset() && index <= exportEnd.getOffset()) return false;
			// Puts the caret at the drop point, so both insert paths below place the text there.
			field.setCaretPosition(index);
		}
		Transferable data = support.getTransferable();
		try {
			if (doc instanceof StyledDocument && data.isDataFlavorSupported(RTF_FLAVOR)) {
				TextUndoManager undo = null;
				// Picks the TextUndoManager among the document's listeners (the last one found
				// wins) and notes whether it was already merging before the insert.
				UndoableEditListener[] listeners = ((AbstractDocument) doc).getUndoableEditListeners();
				for (int i = 0; i < listeners.length; i++)
					if (listeners[i] instanceof TextUndoManager) undo = (TextUndoManager) listeners[i];
				boolean merging = undo != null && undo.mergeEdits;
				// Clears any selection first, so the RTF replaces it at the caret.
				field.replaceSelection("");
				InputStream in = (InputStream) data.getTransferData(RTF_FLAVOR);
				try {
					kit.read(in, doc, field.getCaretPosition());
				} finally {
					// The stream is closed even when the read fails.
					in.close();
				}
				// the kit merges the inserted text into one edit; end it as one undo step
				if (undo != null && !merging) {
					// Runs only when merging was off before the insert; if it was already on, the
					// group that was open stays open.
					undo.mergeEdits = false;
					undo.endCompoundEdit();
				}
			} else {
				// Documents that aren't styled, or data without RTF, take the plain string.
				field.replaceSelection((String) data.getTransferData(DataFlavor.stringFlavor));
			}
			return true;
		} catch (Exception e) {
			// Any failure, including an unsupported flavor or a read error, is logged and reported
			// as a failed import.
			AppLogger.log(getClass(), e);
			return false;
		}
	}

	// The styled text on the clipboard: RTF bytes plus the plain text
	static final class StyledTextSelection implements Transferable {
		private final String text;
		private final byte[] rtf;

		StyledTextSelection(String text, byte[] rtf) {
			this.text = text;
			this.rtf = rtf;
		}

		public final DataFlavor[] getTransferDataFlavors() {
			// Without RTF bytes only the string is offered, so receivers never ask for RTF that
			// isn't there.
			if (rtf == null) return new DataFlavor[] { DataFlavor.stringFlavor };
			return new DataFlavor[] { RTF_FLAVOR, DataFlavor.stringFlavor };
		}

		public final boolean isDataFlavorSupported(DataFlavor flavor) {
			DataFlavor[] flavors = getTransferDataFlavors();
			for (int i = 0; i < flavors.length; i++)
				if (flavors[i].equals(flavor)) return true;
			return false;
		}

		public final Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
			// Each call returns a new stream, so the RTF can be read more than once.
			if (rtf != null && RTF_FLAVOR.equals(flavor)) return new ByteArrayInputStream(rtf);
			if (DataFlavor.stringFlavor.equals(flavor)) return text;
			throw new UnsupportedFlavorException(flavor);
		}
	}
}
