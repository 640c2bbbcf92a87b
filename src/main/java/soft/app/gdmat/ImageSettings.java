/*
 * Holds image options; fields start as null or -1 until a caller assigns them.
 */
package soft.app.gdmat;

import java.awt.Color;
import java.awt.Dimension;

public final class ImageSettings {
	
	public ImageSettings() {}
	
	public Dimension dimension = null;
	public int resolution = -1;
	public Color color = null;
	public int sizeLimit = -1;

}
