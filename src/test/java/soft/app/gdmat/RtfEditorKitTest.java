/*
 * Checks that RtfEditorKit writes a styled Swing document to RTF and reads it back with its text,
 * character styles and paragraph alignment kept. It also checks that RtfParser delivers the text
 * that follows an empty binary block. The first two tests follow one pattern: build a
 * DefaultStyledDocument, write it to a byte stream, read those same bytes into a fresh document,
 * then inspect elements by offset. The third test drives the parser directly through an anonymous
 * subclass that only collects text.
 */
package soft.app.gdmat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ih.soft.api.text.rtf.RtfEditorKit;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import javax.swing.text.AttributeSet;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.Test;

public class RtfEditorKitTest {

    /**
     * Writes and reads one plain run and one fully styled run inside a centred paragraph; the
     * offsets checked later rely on 'Plain ' being six characters long, so 'styled' covers offsets
     * 6 to 11.
     */
    @Test
    public void styledTextSurvivesWriteAndRead() throws Exception {
        StyledDocument doc = new DefaultStyledDocument();
        SimpleAttributeSet styled = new SimpleAttributeSet();
        StyleConstants.setBold(styled, true);
        StyleConstants.setItalic(styled, true);
        StyleConstants.setUnderline(styled, true);
        StyleConstants.setFontFamily(styled, "Arial");
        StyleConstants.setFontSize(styled, 20);
        StyleConstants.setForeground(styled, Color.RED);
        doc.insertString(0, "Plain ", null);
        // Offset 6 is right after the six characters of 'Plain ', so the styled run starts exactly
        // where the plain run ends.
        doc.insertString(6, "styled", styled);
        SimpleAttributeSet centred = new SimpleAttributeSet();
        StyleConstants.setAlignment(centred, StyleConstants.ALIGN_CENTER);
        // With replace set to false, the alignment is merged into the existing paragraph
        // attributes instead of replacing them.
        doc.setParagraphAttributes(0, doc.getLength(), centred, false);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new RtfEditorKit().write(out, doc, 0, doc.getLength());
        // The bytes are decoded only to check the header; the reader below is given the raw bytes.
        String rtf = new String(out.toByteArray(), StandardCharsets.US_ASCII);
        assertTrue(rtf, rtf.startsWith("{\\rtf1"));

        StyledDocument back = new DefaultStyledDocument();
        new RtfEditorKit().read(new ByteArrayInputStream(out.toByteArray()), back, 0);
        assertEquals("Plain styled", back.getText(0, back.getLength()));

        // Offset 1 lies inside 'Plain' and offset 8 inside 'styled', so each lookup falls inside
        // one run and not on the boundary between runs.
        AttributeSet plain = back.getCharacterElement(1).getAttributes();
        assertFalse(StyleConstants.isBold(plain));
        assertFalse(StyleConstants.isItalic(plain));
        AttributeSet read = back.getCharacterElement(8).getAttributes();
        assertTrue(StyleConstants.isBold(read));
        assertTrue(StyleConstants.isItalic(read));
        assertTrue(StyleConstants.isUnderline(read));
        assertEquals("Arial", StyleConstants.getFontFamily(read));
        assertEquals(20, StyleConstants.getFontSize(read));
        assertEquals(Color.RED, StyleConstants.getForeground(read));
        assertEquals(StyleConstants.ALIGN_CENTER, StyleConstants.getAlignment(back.getParagraphElement(8).getAttributes()));
    }

    /**
     * Only the first paragraph is right aligned; the second, after the newline at offset 3, has no
     * alignment of its own and must not take on the right alignment of the paragraph before it.
     */
    @Test
    public void paragraphWithNoAlignmentAfterARightAlignedOneReadsBackLeft() throws Exception {
        StyledDocument doc = new DefaultStyledDocument();
        doc.insertString(0, "one\ntwo", null);
        SimpleAttributeSet right = new SimpleAttributeSet();
        StyleConstants.setAlignment(right, StyleConstants.ALIGN_RIGHT);
        // The range 0 to 1 touches only the paragraph that holds 'one'.
        doc.setParagraphAttributes(0, 1, right, false);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new RtfEditorKit().write(out, doc, 0, doc.getLength());
        StyledDocument back = new DefaultStyledDocument();
        new RtfEditorKit().read(new ByteArrayInputStream(out.toByteArray()), back, 0);
        assertEquals(StyleConstants.ALIGN_RIGHT, StyleConstants.getAlignment(back.getParagraphElement(0).getAttributes()));
        // Offset 5 is inside 'two', the second paragraph.
        assertEquals(StyleConstants.ALIGN_LEFT, StyleConstants.getAlignment(back.getParagraphElement(5).getAttributes()));
    }

    @Test
    public void textAfterAnEmptyBinaryBlockIsRead() throws Exception {
        final StringBuilder text = new StringBuilder();
        // Only the text callback records anything; the keyword callbacks return true, and the
        // binary and group callbacks do nothing.
        RtfParser parser = new RtfParser() {
            public boolean onKeyword(String keyword) { return true; }
            public boolean onKeywordValue(String keyword, int value) { return true; }
            public void onText(String s) { text.append(s); }
            public void onBinaryComplete(byte[] data) { }
            public void onGroupStart() { }
            public void onGroupEnd() { }
        };
        // The space after \bin0 ends the control word and zero binary bytes follow, so the next
        // '}' closes the picture group and only 'after' should come through as text.
        parser.write("{\\rtf1 {\\pict\\bin0 }after}".getBytes(StandardCharsets.US_ASCII));
        parser.close();
        assertEquals("after", text.toString());
    }
}
