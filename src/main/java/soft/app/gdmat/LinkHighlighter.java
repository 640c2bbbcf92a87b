/*
 * Runnable that sets mainFrame.linkOpen while it opens the link under the editor caret in a
 * browser. It shows an error dialog if the browser fails, otherwise recolors the link text, then
 * reports DONE and clears the flag.
 */
package soft.app.gdmat;

import java.awt.Color;
import java.util.Map;

import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

final class LinkHighlighter implements Runnable {

	private TextBoxEditor window;

	private MainFrame mainFrame;

	LinkHighlighter(MainFrame mainFrame, TextBoxEditor window) {
		this.mainFrame = mainFrame;
		this.window = window;
	}

	public final void run() {
		mainFrame.linkOpen = true;
		int cursor = window.getEditorPane().getCaretPosition();
		Map.Entry<Position, String> url;
		// findLinkAt returns the link's range and url, or null when the caret is on no link; DONE
		// is still reported then.
		if ((url = window.findLinkAt(cursor)) != null) {
			if (!GdMatApp.openInBrowser(url.getValue())) {
				JOptionPane.showMessageDialog(mainFrame,
						GdMatApp.getProductName() + " can not open the url in a browser. Please check the url format.",
						GdMatApp.getWindowTitle(), JOptionPane.ERROR_MESSAGE);
			} else {
				// add link color
				JEditorPane pane = window.getEditorPane();
				// The stored start and end offsets bound the run to recolor; its length is end
				// minus start.
				int linkStart = url.getKey().start;
				int linkEnd = url.getKey().end;
				SimpleAttributeSet attr = new SimpleAttributeSet();
				// Only the foreground is set, and the false flag merges it into the existing
				// character attributes instead of replacing them.
				attr.addAttribute(StyleConstants.Foreground, new Color(204, 0, 204));
				((StyledDocument) pane.getDocument()).setCharacterAttributes(linkStart, linkEnd - linkStart, attr,
						false);
			}
		}

		MainFrame.reportStatus(mainFrame, "DONE");

		mainFrame.linkOpen = false;

	}

}
