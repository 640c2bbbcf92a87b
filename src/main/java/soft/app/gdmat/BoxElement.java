package soft.app.gdmat;

import java.awt.Color;

import javax.swing.JEditorPane;

/**<p>A box on the story canvas, as the canvas, the overview map and the selection group see it.</p> */
public interface BoxElement {

	JEditorPane getEditorPane();

	int getScreenX();

	int getScreenY();

	int getViewCenterX();

	int getViewCenterY();

	int getZoomedX();

	int getZoomedY();

	int getScaledWidth();

	int getScaledHeight();

	Color getCanvasColor();

	Color getBorderColor();

	void setSelected(boolean selected);

	boolean isSelected();

	BoxElement duplicateSelectable();

	void setSelectionGroup(ToggleGroup group);

	void setZoom(int amount, int zoomType);

	void setZoomType(int zoomType);

	BoxElement getFocusHandler();

	void clearFocus();
}
