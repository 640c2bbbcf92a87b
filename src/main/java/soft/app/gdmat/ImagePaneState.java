package soft.app.gdmat;

import java.awt.Point;
import java.util.Hashtable;

import javax.swing.undo.StateEditable;

// Class holding the state of an ImagePane for undo support of cropping mode

final class ImagePaneState implements StateEditable {
	private ImagePane pane;

	ImagePaneState(ImagePane pane) {
		this.pane = pane;
	}

	public final void storeState(Hashtable<Object, Object> state) {
		state.put("location" + (state.size() + 1), new Point(pane.panX, pane.panY));
	}

	public final void restoreState(Hashtable<?, ?> state) {
		Point location = (Point) state.get("location" + state.size());
		pane.setPan(location.x, location.y);
		pane.host.setHasContent(pane.undoManager.canUndo());
	}
}
