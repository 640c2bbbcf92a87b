/*
 * Filename filter accepting directories and files with a case-insensitive stp extension.
 */
package soft.app.gdmat;

import java.io.File;
import java.io.FilenameFilter;

final class StpFileFilter implements FilenameFilter {

	StpFileFilter() {

	}

	public boolean accept(File dir, String name) {
		File f = new File(dir, name);
		if (f.isDirectory())
			return true;
		String text = f.getName();
		int pos = text.lastIndexOf('.');
		// A dot at index 0 or at the very end fails this test, so ".stp" and "map." are rejected
		// while "Map.STP" passes.
		if (pos > 0 && pos < text.length() - 1) {
			String ext = text.substring(pos + 1).toLowerCase();
			if (ext.equals("stp")) {
				return true;
			}
		}
		return false;
	}

}
