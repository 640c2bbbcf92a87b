/*
 * Opens activated hyperlinks in the system browser, with two fallbacks. Desktop.browse is tried
 * first. If it throws anything, an "open" command is run with the URL. If that also fails, an
 * error dialog over the owner asks the user to visit the URL manually. Other event types are
 * ignored.
 */
package soft.app.gdmat;

import java.awt.Desktop;
import java.net.URL;

import javax.swing.JOptionPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Opens URL to web browser.
 */
final class HyperlinkOpenListener implements HyperlinkListener {

	private LicenseAgreementDialog owner;

	HyperlinkOpenListener(LicenseAgreementDialog d) {
		this.owner = d;
	}

	public final void hyperlinkUpdate(final HyperlinkEvent e) {
		if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
			final URL url = e.getURL();
			final String urlString = url.toString();
			try {
				Desktop.getDesktop().browse(new URL(urlString).toURI());
			} catch (final Throwable we) {
				try {
					Runtime.getRuntime().exec("open " + urlString);
				} catch (final Exception ex) {
					JOptionPane.showMessageDialog(owner,
							"We are unable to take you to the requested site "
									+ "right now.\nPlease visit: "
									+ urlString + " -manually.",
									GdMatApp.getWindowTitle(),
									JOptionPane.ERROR_MESSAGE);
				}
			}
		}
	}

}
