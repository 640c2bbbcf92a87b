/*
 * Saves and restores the canvas background for undo: storeState records the color, or a plain
 * marker object when the owner is transparent, and restoreState reapplies it and refreshes the
 * view.
 */
package soft.app.gdmat;

import java.awt.Color;
import java.util.Hashtable;

import javax.swing.undo.StateEditable;

// Class representing current background settings for undo support
final class BackgroundState implements StateEditable {
	private EditorFrame owner;

	BackgroundState(EditorFrame owner) {
		this.owner = owner;
	}

	public final void storeState(Hashtable<Object, Object> b) {
		b.put("background" + (b.size() + 1), (owner.isOpaque() ? owner.canvasColor : new Object()));
	}

	public final void restoreState(Hashtable<?, ?> b) {
		Color background = null;
		try
		{
			// A stored marker object fails the cast, leaving background null, which clears opacity
			// below.
			background = (Color) b.get("background" + b.size());
		} catch (Throwable t)
		{
		}
		if (background != null)
			owner.canvasColor = background;
		owner.editorCanvas.setBackground(background);
		owner.containerPanel2.setBackground(background);
		owner.setOpaque(background != null);
		owner.repaint();
		owner.controller.notifyChange("REFRESH_MAP", false, true);
		owner.setHasContent(owner.undoManager.canUndo());
		owner.setSameAsCanvas(false);
	}
}
