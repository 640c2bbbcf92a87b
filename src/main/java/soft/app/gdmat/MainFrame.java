package soft.app.gdmat;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JSlider;

// SKELETON: every member the other classes use; bodies are written under issue 4.
public class MainFrame extends JFrame implements PropertyChangeListener {

    GdMatApp app;
    MapCanvas canvas;
    ToggleGroup selection;
    ExclusiveSelectionGroup alignGroup;
    EditAction exitAction;
    JButton undoButton;
    JButton redoButton;
    JSlider zoomSlider;
    AbstractButton fullscreenToggle;
    JComboBox filterPanel;
    String lastSaveName;
    int counter2;
    boolean linkOpen;

    public MainFrame(GdMatApp app) {
        this.app = app;
    }

    public void propertyChange(PropertyChangeEvent evt) {
    }

    @Override
    public void firePropertyChange(String name, Object oldValue, Object newValue) {
        super.firePropertyChange(name, oldValue, newValue);
    }

    public void fireStatus(String name, Object oldValue, Object newValue) {
    }

    public void notifyChange(String name, Object oldValue, Object newValue) {
    }

    static void reportStatus(MainFrame frame, String status) {
    }

    MapCanvas getCanvas() { return canvas; }
    StoryDocument getStory() { return null; }
    ColorChooserDialog getOverview() { return null; }
    CanvasTool getCanvasTool() { return null; }
    int getScrollX() { return 0; }
    int getScrollY() { return 0; }

    void openFromArguments(String[] args) { }
    void onWindowOpened() { }
    void closeWindow() { }
    void windowResizePerformed() { }
    void refreshWindow() { }
    void acceptDialog() { }
    void checkUpdates() { }
    void rebuildToolbar() { }
    void setSingleWindow(ActionEvent e) { }
    void setWordWrapping(ActionEvent e) { }
    void updateForNewDocument() { }
    void openDocument(File file) { }
    boolean loadFromUrl(File file) throws Exception { return false; }
    boolean loadStoryFile(File file) throws DocumentException { return false; }
    void loadStoryFromNewFile(File file) { }
    void stopLoadingStory() { }
    void openFile() { }
    void saveFile() { }
    void saveAs() { }
    void closeDocument() { }
    void importFile() { }
    void importImage() { }
    void finishImport() { }
    boolean handleDrop(Transferable t, DataFlavor flavor) { return false; }
    void addFromOther() { }
    void launchCurrentStoryExternal(ActionEvent e) { }
    void printFile() { }
    void refreshIfNeeded() { }
    void showPreview() { }

    void exportFile() { }
    void exportImages() { }
    void exportPng() { }
    void exportPurePngImage() { }
    void exportToClipboard() { }
    void exportClipboard() { }
    void exportAndZip() { }
    void startPngExport() { }
    void startRtfExport() { }
    void startWebExport() { }
    void startClipboardExport() { }
    void stopTimer() { }

    void zoomTo(String zoom) { }
    void setZoomLevel(String zoom) { }
    void resetView() { }

    void undo() { }
    void redo() { }
    void clearHistory() { }

    void addEmptyBox() { }
    void addEditorBox() { }
    void centerBoxes() { }
    void copySelection() { }
    void clearSelection() { }
    void eraseContent() { }
    void changeSelectionPerformed() { }

    void showAbout() { }
    void openAbout() { }
    void showHelp() { }
    void showSettings() { }
    void openSettings() { }
    void showApplicationPreferences() { }
    void showBoxPreferences() { }
    void showStatistics() { }
    void showHistory() { }
    void showCommentSearch() { }
    void searchByRegion() { }
    void setLocalMatch(ItemEvent e) { }

    void pressLeftButton(MouseEvent e) { }
    void releaseLeftButton(MouseEvent e) { }
    void pressRightButton(MouseEvent e) { }
    void releaseRightButton(MouseEvent e) { }
    void centerMousePressed(MouseEvent e) { }
    void centerMouseReleased(MouseEvent e) { }
    void developmentMousePressed(MouseEvent e) { }
    void developmentMouseReleased(MouseEvent e) { }
    void itemStatePerformed(ItemEvent e) { }
    void secondSelectionPerformed(ItemEvent e) { }
}
