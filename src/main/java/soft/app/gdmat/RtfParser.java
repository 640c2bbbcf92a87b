package soft.app.gdmat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * RTF parser extending CharEncodingOutputStream for handling RTF content.
 * Postconditions: Reads and processes RTF text, invoking callbacks for tokens.
 */
abstract class RtfParser extends CharEncodingOutputStream {

    /**
     * The keyword callbacks return false for an unknown keyword; parsing continues the same way
     * either way.
     */
    abstract public boolean onKeyword(String keyword);
    abstract public boolean onKeywordValue(String keyword, int value);
    abstract public void onText(String s);
    abstract public void onBinaryComplete(byte[] data);
    abstract public void onGroupStart();
    abstract public void onGroupEnd();
    
    private static boolean[] specialChars;
    private ByteArrayOutputStream binaryBuffer;
    private boolean[] savedTable;
    private long binaryLength;
    private StringBuffer textBuffer;
    private String keyword;
    /**
     * State 0 is text, 1 follows a backslash, 2 is inside a control word, 3 is its numeric
     * parameter, 4 and 5 read a hex escape, and 6 reads binary bytes.
     */
    private int state;
    private int groupDepth;
    private int hexValue;
    
    /**
     * Constructs a new RtfParser and initializes state.
     * Postconditions: RtfParser instance created with initialized buffers and state.
     */
    public RtfParser() {
        super();
        this.textBuffer = new StringBuffer();
        this.state = 0;
        this.keyword = null;
        this.groupDepth = 0;
        // Uses the shared table built in the static block, which flags line breaks, braces and
        // backslash.
        this.directTable = specialChars;
    }
    
    /**
     * Delegates a char code to RTF processing in writeChar.
     * Postconditions: Char processed as RTF text, controls, or binary.
     * @param c The char to write.
     * @throws IOException If write error occurs.
     */
    @Override
    public final void writeCode(int c) throws IOException {
        writeChar((char) c);
    }
    
    /**
     * Writes a string with optimization for plain text based on state.
     * Preconditions: String to write; may contain controls partially.
     * Postconditions: Chars written one by one while inside a control sequence;
     * the rest is appended to the text buffer or passed to onText.
     * @param s The string to write.
     * @throws IOException If write error occurs.
     */
    @Override
    public final void writeString(String s) throws IOException {
        int i = 0, l = s.length();
        // Any pending control sequence is finished char by char. The rest goes out as text without
        // checking for braces or backslashes.
        if (this.state != 0) {
            while (i < l && this.state != 0) {
                this.writeChar(s.charAt(i));
                i++;
            }
            if (i >= l) return;
            s = s.substring(i);
        }
        // Text is appended behind already buffered text to keep the output order.
        if (this.textBuffer.length() > 0) {
            this.textBuffer.append(s);
        } else {
            this.onText(s);
        }
    }
    
    /**
     * Write a char and handle state transitions for RTF groups, keywords, hex, binary.
     * Preconditions: Char written; handles based on current state (0=text, 1=keyword start, etc.).
     * Postconditions: Char processed, state updated, calls to onText/onKeyword/etc. on boundaries.
     * @param c The char to write.
     * @throws IOException If write error occurs.
     */
    @Override
    public final void writeChar(char c) throws IOException {
        switch (state) {
            case 0:
                // Line breaks in plain text are dropped.
                if ( (c=='\n') || (c=='\r') ) {
                    break;
                }
                if ( c=='{' ) {
                    // Group start
                    if (this.textBuffer.length()>0) {
                        this.onText(this.textBuffer.toString());
                        this.textBuffer = new StringBuffer();
                    }
                    this.groupDepth++;
                    this.onGroupStart();
                    break;
                }
                if ( c=='}' ) {
                    // Group end
                    if (this.textBuffer.length()>0) {
                        this.onText(this.textBuffer.toString());
                        this.textBuffer = new StringBuffer();
                    }
                    // A close without a matching open throws before onGroupEnd, so groupDepth
                    // never goes negative.
                    if (this.groupDepth==0) throw new IOException("Too many close-groups in RTF text");
                    this.onGroupEnd();
                    this.groupDepth--;
                    break;
                }
                if ( c=='\\' ) {
                    // Control word or control char
                    if (this.textBuffer.length()>0) {
                        this.onText(this.textBuffer.toString());
                        this.textBuffer = new StringBuffer();
                    }
                    state = 1;
                    break;
                }
                // Append to plain-text buffer
                this.textBuffer.append(c);
                break;
            case 1:
                // First char in a control-word
                if ( c=='\'' ) {
                    state = 4;
                    break;
                }
                // A non-letter after the backslash is a one-char control symbol, reported through
                // onKeyword.
                if ( !Character.isLetter(c) ) {
                    char[] cc = new char[1];
                    cc[0] = c;
                    if (!this.onKeyword(new String(cc))) {
                        String message = "Unknown keyword: " + cc + " (" + ((byte)c) + ")";
                    }
                    this.state = 0;
                    this.keyword = null;
                    break;
                }
                // Falls through so this first letter is collected in state 2.
                state = 2;
                // fallthru
            case 2:
                if ( Character.isLetter(c) ) {
                    this.textBuffer.append(c);
                    break;
                } else {
                    // Keyword done
                    this.keyword = this.textBuffer.toString();
                    this.textBuffer = new StringBuffer();
                    // A digit or minus begins the numeric parameter.
                    if ( Character.isDigit(c) || (c=='-') ) {
                        // Got a parameter
                        this.state = 3;
                        this.textBuffer.append(c);
                        break;
                    }
                    // No params -- or end of keyword (typically a space)
                    if (!this.onKeyword(this.keyword)) {
                        String message = "Unknown keyword: " + this.keyword;
                    }
                    this.keyword = null;
                    this.state = 0;
                    // One whitespace delimiter is consumed; any other char is processed again in
                    // state 0.
                    if ( Character.isWhitespace(c) ) {
                        // Consume the whitespace delimiter
                        break;
                    }
                    // Re-play this 'c' if not whitespace
                    this.writeChar(c);
                    break;
                }
            case 3:
                // params
                if ( Character.isDigit(c) ) {
                    this.textBuffer.append(c);
                    break;
                } else if ( keyword.equals("bin") && Long.parseLong(this.textBuffer.toString()) > 0 ) {
                    // binary data (an empty block is read as a plain keyword: text follows)
                    long binLen = Long.parseLong(this.textBuffer.toString());
                    this.textBuffer = new StringBuffer();
                    this.keyword = null;
                    this.state = 6;
                    this.binaryLength = binLen;
                    this.binaryBuffer = new ByteArrayOutputStream();
                    // The direct table is swapped for acceptTable while binary data is read and
                    // restored when the count runs out.
                    this.savedTable = this.directTable;
                    directTable = this.acceptTable;
                    break;
                } else {
                    // A parameter of only '-' or outside int range makes parseInt throw
                    // NumberFormatException.
                    int i = Integer.parseInt(this.textBuffer.toString());
                    if (!this.onKeywordValue(this.keyword, i)) {
                        String message = "Unknown keyword: " + this.keyword + " (param " + this.textBuffer + ")";
                    }
                    this.keyword = null;
                    this.textBuffer = new StringBuffer();
                    this.state = 0;
                    if ( Character.isWhitespace(c) ) {
                        // Consume the whitespace delimiter
                        break;
                    }
                    this.writeChar(c);
                    break;
                }
            case 4:
                // One hex digit
                if (Character.digit(c, 16) == -1) {
                    this.state = 0;
                    break;
                }
                this.hexValue = Character.digit(c, 16);
                this.state = 5;
                break;
            case 5:
                // Two hex digits - write out a char
                this.state = 0;
                // A non-hex second char drops the whole escape.
                if (Character.digit(c, 16) == -1) break;
                // Example: digits e and 9 give (14 << 4) + 9 = 233, the charTable index. A zero
                // entry produces no output.
                this.hexValue = (this.hexValue<<4) + (Character.digit(c, 16));
                char decChar = this.charTable[this.hexValue];
                if (decChar!=0) {
                    this.writeDecodedChar(decChar);
                }
                break;
            case 6:
                // Binary data of the length given by the bin keyword
                this.binaryBuffer.write(c);
                this.binaryLength--;
                // binaryLength is positive on entry to this state, so it reaches zero and the mode
                // ends.
                if (this.binaryLength==0) {
                    this.state = 0;
                    this.directTable = this.savedTable;
                    this.savedTable = null;
                    this.onBinaryComplete(this.binaryBuffer.toByteArray());
                    this.binaryBuffer = null;
                }
                break;
            default:
                break;
        }
    }
    
    /**
     * Final callback for decoded char output (delegates to onText).
     * Preconditions: char after decoding.
     * Postconditions: Char output as string to onText.
     * @param c The decoded char.
     */
    public final void writeDecodedChar(char c) {
        this.onText(String.valueOf(c));
    }
    
    /**
     * Flushes remaining text buffer to onText callback.
     * Postconditions: Text output if non-empty and not inside a control sequence.
     * @throws IOException If flush error.
     */
    @Override
    public void flush() throws IOException {
        super.flush();
        // Inside a control sequence textBuffer holds keyword or parameter chars, so it is kept
        // back.
        if ((this.state == 0) && (this.textBuffer.length()>0)) {
            this.onText(this.textBuffer.toString());
            this.textBuffer = new StringBuffer();
        }
    }
    
    /**
     * Closes the stream, flushes, and unwinds groups.
     * Postconditions: Stream closed, groups ended.
     * @throws IOException If close error.
     */
    @Override
    public void close() throws IOException {
        this.flush();
        // Each still-open group gets an onGroupEnd. A pending keyword or escape is discarded.
        if ((this.state != 0) || (this.groupDepth > 0)) {
            while (this.groupDepth > 0) {
                this.onGroupEnd();
                this.groupDepth--;
            }
        }
        super.close();
    }
    
    static {
        // Newline, carriage return, braces and backslash are flagged so they reach writeChar for
        // parsing.
        specialChars = rejectTable.clone();
        specialChars[ (byte)'\n' ] = true;
        specialChars[ (byte)'\r' ] = true;
        specialChars[ '{' ] = true;
        specialChars[ '}' ] = true;
        specialChars[ '\\' ] = true;
    }
}
