package soft.app.gdmat;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

import javax.swing.text.BadLocationException;
import javax.swing.text.StyledDocument;
import javax.swing.text.rtf.RTFEditorKit;

/**
 * Reads Rich Text Format into a styled document (through the JDK's RTF kit):
 * text, fonts, sizes, colours, bold/italic/underline and paragraph alignment.
 */
public final class RtfReader {

    private StyledDocument document;

    public RtfReader(StyledDocument document) {
        this.document = document;
    }

    /**
     * Reads the RTF stream and appends its content to the document.
     */
    public void read(InputStream in) throws IOException, BadLocationException {
        new RTFEditorKit().read(in, document, document.getLength());
    }

    /**
     * Reads the RTF characters and appends their content to the document.
     */
    public void read(Reader in) throws IOException, BadLocationException {
        new RTFEditorKit().read(in, document, document.getLength());
    }

    /**
     * Ends the reading: each read has already closed every open RTF group,
     * so this only lets the document go.
     */
    public void close() {
        document = null;
    }

}
