package soft.app.gdmat;

import java.awt.Color;
import java.io.File;
import java.io.IOException;

import javax.swing.text.MutableAttributeSet;

public interface StoryElement {

    public abstract int getIndex();
    public abstract Object getContent();
    public abstract String getTitle();
    public abstract boolean applyStyle(MutableAttributeSet attrs);
    public abstract boolean applyStyleAt(MutableAttributeSet attrs, int locIs);
    public abstract boolean removeStyle(MutableAttributeSet attrs);
    public abstract boolean loadContent(Object cont, AttributeWriter writ, boolean print) throws IOException;
    public abstract void setTitle(String t);
    public abstract boolean hasTag(String n);
    public abstract boolean hasTagAt(String searchTag, int locIs);
    public abstract void clearSelection();
    public abstract void refresh();
    public abstract void repaintElement();
    public abstract Color getBackground();
    public abstract File getImageFile();
    public abstract File getThumbnailFile();
    public abstract File getPreviewFile();
    public abstract File getExportFile();
    public abstract void setSelected(boolean selected);
    public abstract void setModified(boolean c);
}
