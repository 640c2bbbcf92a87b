/*
 * Turns bytes into calls on two abstract sinks. A byte, taken as 0 to 255, goes to writeCode when
 * directTable marks it. Otherwise it is mapped through charTable and passed to writeChar, and a
 * mapping of zero drops it. Subclasses supply both sinks and may swap the per-instance tables,
 * which start as the shared identity and all-false tables. By default, then, each byte becomes the
 * char of equal value and byte 0 is dropped. writeStream feeds a whole stream through the bulk
 * write, while writeReader sends chars straight to writeChar and bypasses the tables.
 */
package soft.app.gdmat;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;

abstract class CharEncodingOutputStream extends OutputStream {
	
	/** Direct mapped table of characters */
	protected char charTable[]; {
		this.charTable = identityTable;
	}
	protected boolean directTable[];  {
		this.directTable = rejectTable;
	}

	private static char identityTable[];
	static final boolean rejectTable[];
	static final boolean acceptTable[];

	static {
		rejectTable = new boolean[256];
		for (int i = 0; i < 256; i++) {
			rejectTable[i] = false;
		}
		acceptTable = new boolean[256];
		for (int i = 0; i < 256; i++) {
			acceptTable[i] = true;
		}
		identityTable = new char[256];
		for (int i = 0; i < 256; i++) {
			identityTable[i] = (char)i;
		}
	}

	public final void writeStream(final InputStream in) throws IOException {
		final byte buf[] = new byte[16384];
		int n;
		while ((n = in.read(buf)) >= 0) {
			write(buf, 0, n);
		}
	}

	public final void writeReader(final Reader in) throws IOException {
		final char buf[] = new char[2048];
		int n;
		while ((n = in.read(buf)) >= 0) {
			char c;
			for (int i = 0; i < n; i++) {
				c = buf[i];
				writeChar(c);
			}
		}
	}
	
	public CharEncodingOutputStream() {
	}

	/**
	 * Writes a single byte
	 */
	@Override
	public void write(final int b) throws IOException {
		int bb = b;
		// Sign-extended bytes are shifted back into range, e.g. -1 becomes 255, so they can index
		// the 256-entry tables.
		if (bb < 0) {
			bb = 256 + bb;
		}
		if (directTable[bb]) {
			writeCode(bb);
			return;
		}
		final char c = charTable[bb];
		if (c != 0) {
			writeChar(c);
		}
	}

	/**
	 * Writes an array of bytes, either as direct codes or as
	 * mapped characters
	 */
	@Override
	public void write(final byte b[], final int off, final int len) throws
	IOException {
		StringBuffer sb = null;
		int l = len;
		int i = off;
		while (l > 0) {
			int bb = b[i];
			if (bb < 0) {
				bb = 256 + bb;
			}
			if (directTable[bb]) {
				// Pending mapped characters are flushed before each direct code so the output
				// keeps the input order.
				if (sb != null) {
					writeString(sb.toString());
					sb = null;
				}
				writeCode(bb);
			}
			else {
				final char c = charTable[bb];
				if (c != 0) {
					if (sb == null) {
						sb = new StringBuffer();
					}
					sb.append(c);
				}
			}
			l--;
			i++;
		}
		if (sb != null) {
			writeString(sb.toString());
		}
	}

	/**
	 * Writes each character of the string.
	 */
	public void writeString(final String s) throws IOException {
		final int len = s.length();
		for (int i = 0; i < len; i++) {
			final char c = s.charAt(i);
			writeChar(c);
		}
	}

	protected abstract void writeChar(char c) throws IOException;

	protected abstract void writeCode(int c) throws IOException;

}
