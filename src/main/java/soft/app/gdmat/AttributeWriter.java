package soft.app.gdmat;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import javax.swing.text.BadLocationException;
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
     */
    public static void write(StyledDocument doc, OutputStream out) throws IOException, BadLocationException {
        new RTFEditorKit().write(out, doc, 0, doc.getLength());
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
        out.write(("\\" + keyword + " ").getBytes(StandardCharsets.US_ASCII));
    }

    /**
     * Writes the control word <code>\keywordN</code> with its numeric parameter, closed by a space.
     */
    public void writeAttribute(String keyword, int value) throws IOException {
        out.write(("\\" + keyword + value + " ").getBytes(StandardCharsets.US_ASCII));
    }

}
