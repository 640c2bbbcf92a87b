package soft.app.gdmat;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Element;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import javax.swing.text.rtf.RTFEditorKit;

/**
 * Writes Rich Text Format: a whole styled document (through the JDK's RTF kit)
 * and the single control words the attribute classes (MapItem and its subclasses) emit.
 */
public final class AttributeWriter {

    private final OutputStream out;

    public AttributeWriter(OutputStream out) {
        this.out = out;
    }

    /**
     * Writes the whole document to the stream as RTF (font and colour tables,
     * character and paragraph attributes).
     * The JDK kit writes an alignment only where a paragraph holds one, so a paragraph
     * holding none would read back with the alignment before it: it is handed a copy
     * of the document in which such a paragraph holds left.
     */
    public static void write(StyledDocument doc, OutputStream out) throws IOException, BadLocationException {
        // The text is copied first with no attributes, so the paragraph and run attributes below
        // can be laid onto the same offsets.
        StyledDocument copy = new DefaultStyledDocument();
        copy.insertString(0, doc.getText(0, doc.getLength()), null);
        Element root = doc.getDefaultRootElement();
        for (int i = 0; i < root.getElementCount(); i++) {
            Element paragraph = root.getElement(i);
            SimpleAttributeSet attributes = new SimpleAttributeSet(paragraph.getAttributes());
            // Only a paragraph that holds no alignment of its own gets left. One that holds an
            // alignment keeps it.
            if (paragraph.getAttributes().getAttribute(StyleConstants.Alignment) == null) {
                StyleConstants.setAlignment(attributes, StyleConstants.ALIGN_LEFT);
            }
            // A length of 0 still reaches the whole paragraph at that offset. Replace is true, so
            // the copy holds exactly these attributes.
            copy.setParagraphAttributes(paragraph.getStartOffset(), 0, attributes, true);
            for (int j = 0; j < paragraph.getElementCount(); j++) {
                Element run = paragraph.getElement(j);
                // Each run's attributes replace whatever the copy held there, so every run carries
                // the source run's attributes unchanged.
                copy.setCharacterAttributes(run.getStartOffset(), run.getEndOffset() - run.getStartOffset(), run.getAttributes(), true);
            }
        }
        // Only the copy is written; the source document is read and never changed.
        new RTFEditorKit().write(out, copy, 0, copy.getLength());
    }

    /**
     * Writes the control word <code>\keyword</code>.
     */
    public void write(String keyword) throws IOException {
        writeAttribute(keyword);
    }

    /**
     * Writes the control word <code>\keyword</code>, closed by a space.
     */
    public void writeAttribute(String keyword) throws IOException {
        // Bytes are US-ASCII, so any non-ASCII character in the keyword is written as '?'.
        out.write(("\\" + keyword + " ").getBytes(StandardCharsets.US_ASCII));
    }

    /**
     * Writes the control word <code>\keywordN</code> with its numeric parameter, closed by a space.
     */
    public void writeAttribute(String keyword, int value) throws IOException {
        // A negative value keeps its minus sign: keyword "li" with -360 writes \li-360 followed by
        // a space.
        out.write(("\\" + keyword + value + " ").getBytes(StandardCharsets.US_ASCII));
    }

}
