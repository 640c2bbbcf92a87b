/*
 * One interface covers several roles, and every method defaults to throwing
 * UnsupportedOperationException. An implementer overrides only the methods of its role. Calling
 * any other method compiles but fails at run time, so callers must know which role the object
 * plays.
 */
package soft.app.gdmat;

import java.awt.Color;
import java.io.File;
import java.io.IOException;

import javax.swing.text.MutableAttributeSet;

/**
 * One type for several roles: RTF attribute (the *Attribute classes), RTF reader destination (no implementer),
 * story settings (getBackground: MapCanvas), application folders (the file getters: AppPaths) and
 * selectable control (setSelected/setHovered: EditAction, GridControls). Each implementer overrides its own role.
 */
public interface StoryElement {

    /**
     * No method reports which calls are supported, so a caller cannot probe for them safely;
     * catching UnsupportedOperationException is the only run-time signal.
     */
    public default int getType() { throw new UnsupportedOperationException(); }
    public default Object getKey() { throw new UnsupportedOperationException(); }
    public default String getKeyword() { throw new UnsupportedOperationException(); }
    /**
     * These take a MutableAttributeSet that the implementer may change in place; the boolean
     * result is up to the override.
     */
    public default boolean applyStyle(MutableAttributeSet attrs) { throw new UnsupportedOperationException(); }
    public default boolean applyStyleAt(MutableAttributeSet attrs, int value) { throw new UnsupportedOperationException(); }
    public default boolean removeStyle(MutableAttributeSet attrs) { throw new UnsupportedOperationException(); }
    /**
     * IOException is declared here, so every caller must handle it, even though the default only
     * throws UnsupportedOperationException.
     */
    public default boolean writeValue(Object value, AttributeWriter writer, boolean force) throws IOException { throw new UnsupportedOperationException(); }
    public default void setTitle(String t) { throw new UnsupportedOperationException(); }
    public default boolean hasTag(String n) { throw new UnsupportedOperationException(); }
    public default boolean hasTagAt(String searchTag, int locIs) { throw new UnsupportedOperationException(); }
    public default void clearSelection() { throw new UnsupportedOperationException(); }
    public default void refresh() { throw new UnsupportedOperationException(); }
    public default void repaintElement() { throw new UnsupportedOperationException(); }
    /**
     * The interface has no fields, so the background colour and the four folder or file getters
     * hold values only in implementers that override them.
     */
    public default Color getBackground() { throw new UnsupportedOperationException(); }
    public default File getTempFolder() { throw new UnsupportedOperationException(); }
    public default File getLogFolder() { throw new UnsupportedOperationException(); }
    public default File getTemplateFolder() { throw new UnsupportedOperationException(); }
    public default File getPreferencesFile() { throw new UnsupportedOperationException(); }
    public default void setSelected(boolean selected) { throw new UnsupportedOperationException(); }
    public default void setHovered(boolean hovered) { throw new UnsupportedOperationException(); }
}
