/*
 * Hosts the story editor window and routes its work: boxes, tasks, the canvas and the story report
 * through fireStatus or notifyChange, which fire property changes that this frame, as its own
 * listener, handles in propertyChange. Loading, importing and the exports run on threads of their
 * own that open with a STARTED event (wait cursor and status animation) and close with stopTimer
 * or DONE. Anything those threads need from Swing, file dialogs included, they get through
 * runOnEventThread, which waits for the event thread. The static MapCanvas.focusedBox decides
 * which box the formatting, clipboard, undo and find commands act on, while the selection group
 * lists every box on the canvas. Zoom commands set the slider rather than the canvas and
 * zoomSliderChanged applies its value; a story counts as modified while the canvas says so or the
 * root pane's Window.documentModified property is true.
 */
package soft.app.gdmat;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DropTarget;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.List;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTextPane;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.ToolTipManager;
import javax.swing.WindowConstants;
import javax.swing.text.JTextComponent;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledEditorKit;
import javax.swing.undo.UndoManager;

/**
 * The application's main window: the menus and the toolbar, the story canvas
 * in a scroll pane with the overview in its corner, and the status line. It
 * listens to the canvas, the story document and the boxes, and it creates the
 * dialogs and the tasks of the jobs the menus reach.
 */
public class MainFrame extends JFrame implements PropertyChangeListener {

    /**
     * The application object; closeWindow asks it to exit, which runs ExitHandler's checks.
     */
    GdMatApp app;
    /**
     * The story canvas: the boxes are its children, and it also holds the selector that paintArea
     * hides while painting exports.
     */
    MapCanvas canvas;
    /**
     * Every box placed or loaded joins its items list, which clearHistory and loadStoryFromNewFile
     * walk and removeBox trims; selected holds the boxes currently chosen.
     */
    ToggleGroup selection;
    /**
     * Groups the four alignment buttons; propertyChange selects in it the button of the alignment
     * reported at the caret.
     */
    ExclusiveSelectionGroup alignGroup;
    /**
     * Package-visible, unlike the other alignment buttons, and the fallback button for an
     * alignment update whose name has no known prefix.
     */
    EditAction leftButton;
    JButton undoButton;
    JButton redoButton;
    /**
     * Range 10 to 400 percent. zoomTo, zoomStep and startZoomRepeat set its value instead of the
     * canvas zoom, and the slider clamps values outside the range, so holding zoom-in at 400
     * leaves it at 400.
     */
    JSlider zoomSlider;
    /**
     * Shows the current zoom as text such as 150%; setZoomSilently and zoomSliderChanged keep its
     * label in step, and its selection opens the zoom popup.
     */
    AbstractButton zoomMenuToggle;
    /**
     * Preset spacings 2 to 100; GridSpinnerSync appends any other value the spinner reaches so the
     * combo can still show it.
     */
    JComboBox gridSpacingCombo;
    /**
     * Absolute path the story is saved to, or null for a story never saved; with null, saveFile
     * falls back to Save As and autoSave skips the story.
     */
    String lastSaveName;
    int counter2;
    /**
     * While true, an OPEN_LINK event starts no new link thread.
     */
    boolean linkOpen;

    /** The story shown on the canvas. */
    private StoryDocument story;
    /** The overview of the story in the corner of the canvas. */
    private ZoomCanvas overview;
    /**
     * Null until initComponents runs; getScrollX, getScrollY and updateOverview check for that.
     */
    private JScrollPane canvasScroll;
    /**
     * A layered pane has no layout manager, so windowResizePerformed sizes the scroll pane and
     * places the overview by hand; the overview sits on the palette layer above the canvas.
     */
    private JLayeredPane canvasLayer;
    private JPanel toolbar;
    private GridControls gridControls;
    /**
     * Created last in initComponents; propertyChange ignores every event while it is still null.
     */
    private JLabel statusLabel;
    private JPopupMenu zoomPopup;
    /**
     * Newest first and at most eight entries each; addRecent keeps them so, and they last for the
     * session only.
     */
    private JMenu recentMenu;
    private JMenu templateMenu;
    /**
     * Checked at start; rebuildToolbar shows the toolbar exactly while this item is selected.
     */
    private JCheckBoxMenuItem toolbarItem;
    /** Show the format at the caret of the active box. */
    private EditAction boldButton;
    private EditAction italicButton;
    private EditAction underlineButton;
    private EditAction centerButton;
    private EditAction rightButton;
    private EditAction justifyButton;
    /** The color chooser the boxes share. */
    private ColorChooserDialog colorChooser;
    /**
     * Records whether Ctrl (Cmd on the Mac) was held when the left button went down on the canvas,
     * so that releaseLeftButton knows to add a box at the click.
     */
    private final CanvasTool canvasTool = new CanvasTool();
    /**
     * Reused while it is displayable; showFindDialog builds a new one once it has been disposed.
     */
    private FindReplaceDialog findDialog;
    /** Search the focused box only. */
    private boolean localMatch = false;
    /** The zoom before the last zoom change (restored by "resetZoom"). */
    private int previousZoom = 100;
    /**
     * The zoom in percent the canvas shows now; zoomSliderChanged does nothing while the slider
     * already holds this value.
     */
    private int currentZoom = 100;
    /** Animates the status line while a task runs. */
    private final Timer busyTimer;
    /** Saves a modified story to its file after story.save.after seconds (-1: off). */
    private final Timer autoSaveTimer;
    /**
     * The text tickStatus animates; STARTED resets it to Working and MESSAGE replaces it.
     */
    private String busyMessage = "";
    /**
     * Counts 0 to 3, the number of dots tickStatus appends.
     */
    private int busyTicks = 0;
    /** Boxes taken by copySelection, put back by addFromOther. */
    private final Vector copiedBoxes = new Vector();
    /** Repeats zooming while a zoom button is held down. */
    private Timer zoomRepeat;
    /**
     * Where a middle-button drag on the canvas began, in canvas coordinates; null while no drag is
     * under way.
     */
    private Point panStart;
    /** Offset of the next new box, so new boxes do not cover each other. */
    private int newBoxOffset = 0;
    /** The ID of the last box placed. */
    private int boxCounter = 0;
    /** The type of the image being imported and whether its import dialog was accepted. */
    private String importType = "";
    /**
     * Set by showImageImport while the new image box's setImage runs; importImageFile reads it
     * right after to decide whether the box goes on the canvas.
     */
    private boolean imageAccepted = true;
    /** The font at the caret of the active box, for the status line. */
    private String caretFont = "";
    /** The view centre stored in the story being loaded (X_/Y_CENTER_ELEMENT). */
    private final Point loadedCenter = new Point(-1, -1);

    public MainFrame(GdMatApp app) {
        this.app = app;
        setTitle(GdMatApp.getWindowTitle());
        setName("mainFrame");
        if (GdMatApp.getIcon() != null) {
            setIconImage(GdMatApp.getIcon().getImage());
        }
        // The close box alone does not close the window: the WindowCloseHandler added below gets
        // the event, so unsaved changes can be asked about first.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

        selection = new ToggleGroup();
        alignGroup = new ExclusiveSelectionGroup();
        colorChooser = new ColorChooserDialog(this, "Select a color");
        // Ticks every 400 ms while a task runs; a STARTED event starts it and stopTimer stops it.
        busyTimer = new Timer(400, new StatusTickListener(this));
        // One-shot: restartAutoSave sets its initial delay from the preference before starting it,
        // and autoSave restarts it after each run, so each save comes one interval after the last.
        autoSaveTimer = new Timer(1000, new AutoSaveListener(this));
        autoSaveTimer.setRepeats(false);

        // The canvas comes first: the story takes it as its settings and initComponents wraps it
        // in the scroll pane.
        canvas = new MapCanvas(this);
        story = new StoryDocument();
        story.settings = canvas;
        // The story reports its changes to this frame as property changes.
        story.addChangeListener(this);

        initComponents();

        // The frame listens to itself: every fireStatus, notifyChange and reportStatus call ends
        // in propertyChange.
        addPropertyChangeListener(this);
        addWindowListener(new WindowCloseHandler(this));
        getRootPane().addMouseWheelListener(new ZoomWheelListener(this));
        // Files dropped onto the canvas go to FileDropHandler.
        new DropTarget(canvas, new FileDropHandler(this));

        // Default window size, replaced by the app.width and app.height properties; a missing or
        // non-numeric value stops parsing there, so a good width with a bad height gives that
        // width and 650.
        int width = 900;
        int height = 650;
        try {
            width = Integer.parseInt(System.getProperty("ih.soft.api.gdmat.app.width").trim());
            height = Integer.parseInt(System.getProperty("ih.soft.api.gdmat.app.height").trim());
        } catch (Exception e) {
        }
        // the application framework packs the window: the canvas area asks for the rest of the size
        canvasLayer.setPreferredSize(new Dimension(width, Math.max(200, height - 120)));
        // The canvas area above asked for the height minus 120, at least 200: a height of 650
        // gives 530, a height of 250 gives 200.
        setSize(width, height);
        setLocationRelativeTo(null);
        // Maximized only when start.maximized is the string true, in any case; a missing property
        // parses as false.
        if (Boolean.parseBoolean(System.getProperty("ih.soft.api.gdmat.app.start.maximized"))) {
            setExtendedState(getExtendedState() | MAXIMIZED_BOTH);
        }
        // Tooltips stay on unless tooltip.enabled is exactly false; refreshWindow applies the same
        // rule again after the preferences change.
        ToolTipManager.sharedInstance().setEnabled(!"false".equals(System.getProperty("ih.soft.api.gdmat.app.tooltip.enabled")));
        // Starts the first auto-save wait, or leaves the timer stopped when the preference is off
        // or missing.
        restartAutoSave();
    }

    // ------------------------------------------------------------------
    // Building the window
    // ------------------------------------------------------------------

    private void initComponents() {
        getContentPane().setLayout(new BorderLayout());
        setJMenuBar(createMenuBar());

        toolbar = createToolbar();
        getContentPane().add(toolbar, BorderLayout.NORTH);

        // The canvas is the scroll pane's view, so its preferred size sets the scroll range;
        // refreshWindow and resetDocument keep that size equal to the canvas width and height.
        canvasScroll = new JScrollPane(canvas);
        canvasScroll.setName("canvasScroll");
        // Any scroll or change of the visible area redraws the overview's view rectangle.
        canvasScroll.getViewport().addChangeListener(new OverviewRefreshListener(this));
        overview = new ZoomCanvas(this);
        // Fixed at 200 by 150; windowResizePerformed only moves it.
        overview.setSize(200, 150);
        canvasLayer = new JLayeredPane();
        canvasLayer.add(canvasScroll, JLayeredPane.DEFAULT_LAYER);
        canvasLayer.add(overview, JLayeredPane.PALETTE_LAYER);
        getContentPane().add(canvasLayer, BorderLayout.CENTER);
        canvasLayer.addComponentListener(new MainResizeListener(this));

        // Three listeners share the canvas's mouse events. LeftMouseListener and
        // RightMouseListener are also put on the toolbar's zoom buttons, and pressLeftButton,
        // releaseLeftButton and pressRightButton tell the two sources apart by the event's source.
        canvas.addMouseListener(new LeftMouseListener(this));
        canvas.addMouseListener(new RightMouseListener(this));
        canvas.addMouseListener(new CenterMouseListener(this));

        JPanel statusPanel = new JPanel(new BorderLayout());
        statusPanel.setBorder(BorderFactory.createEmptyBorder(2, 6, 2, 6));
        statusLabel = new JLabel("Ready");
        statusLabel.setName("statusLabel");
        statusLabel.addMouseListener(new DevelopmentMouseListener(this));
        statusPanel.add(statusLabel, BorderLayout.CENTER);
        getContentPane().add(statusPanel, BorderLayout.SOUTH);
    }

    private JMenuBar createMenuBar() {
        JMenuBar bar = new JMenuBar();
        // Ctrl on Windows and Linux, Cmd on the Mac; each accelerator below combines it with its
        // key, some with Shift as well.
        int shortcut = Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();

        JMenu file = new JMenu("File");
        file.setMnemonic('F');
        // New Story and Close Story are built with the same listener class, CloseDocumentListener.
        file.add(item("New Story", new CloseDocumentListener(this), KeyStroke.getKeyStroke(KeyEvent.VK_N, shortcut)));
        file.add(item("Open...", new OpenListener(this), KeyStroke.getKeyStroke(KeyEvent.VK_O, shortcut)));
        file.add(item("Open Template...", new OpenTemplateListener(this), null));
        recentMenu = new JMenu("Open Recent Story");
        templateMenu = new JMenu("Open Recent Template");
        file.add(recentMenu);
        file.add(templateMenu);
        file.add(item("Close Story", new CloseDocumentListener(this), KeyStroke.getKeyStroke(KeyEvent.VK_W, shortcut)));
        file.addSeparator();
        file.add(item("Save", new SaveListener(this), KeyStroke.getKeyStroke(KeyEvent.VK_S, shortcut)));
        // Save As shares the S key with Save and adds Shift.
        file.add(item("Save As...", new SaveAsListener(this), KeyStroke.getKeyStroke(KeyEvent.VK_S, shortcut | InputEvent.SHIFT_DOWN_MASK)));
        file.addSeparator();
        file.add(action(new ImportAction(this, "Import Story Data..."), null));
        file.add(item("Import Image...", new ImageImportListener(this), KeyStroke.getKeyStroke(KeyEvent.VK_I, shortcut | InputEvent.SHIFT_DOWN_MASK)));
        JMenu export = new JMenu("Export");
        // The RTF and the web export share the R key and differ by Shift.
        export.add(action(new ZoomAction(this, "Export RTF"), KeyStroke.getKeyStroke(KeyEvent.VK_R, shortcut)));
        export.add(item("Export for Web", new ExitListener2(this), KeyStroke.getKeyStroke(KeyEvent.VK_R, shortcut | InputEvent.SHIFT_DOWN_MASK)));
        export.add(action(new UndoAction(this, "Export for Web as ZIP..."), null));
        JMenu image = new JMenu("Export Story Image");
        image.add(action(new SaveAction2(this, "Export as PNG"), KeyStroke.getKeyStroke(KeyEvent.VK_G, shortcut | InputEvent.SHIFT_DOWN_MASK)));
        image.add(action(new NamedAccessAction(this, "Export Whole Story as PNG"), null));
        image.add(action(new ExportAction(this, "Export Story Images..."), null));
        image.add(action(new OpenAction(this, "To Clipboard"), KeyStroke.getKeyStroke(KeyEvent.VK_C, shortcut | InputEvent.SHIFT_DOWN_MASK)));
        image.add(item("Whole Story to Clipboard", new ViewActionListener(this), null));
        export.add(image);
        export.addSeparator();
        export.add(action(new ExportAction2(this, "Export by File Type..."), null));
        file.add(export);
        file.add(action(new PreviewAction(this, "Preview in Browser"), null));
        file.add(item("Open in External Program", new LaunchExternalListener(this), null));
        file.addSeparator();
        file.add(action(new PrintAction2(this, "Print..."), KeyStroke.getKeyStroke(KeyEvent.VK_P, shortcut)));
        file.addSeparator();
        file.add(item("Exit", new ExitMenuListener(this), KeyStroke.getKeyStroke(KeyEvent.VK_Q, shortcut)));
        bar.add(file);

        JMenu edit = new JMenu("Edit");
        edit.setMnemonic('E');
        edit.add(action(new UndoAction2(this, "Undo"), null));
        edit.add(action(new RedoAction(this, "Redo"), null));
        edit.add(item("Show Undo History", new ShowHistoryListener(this), null));
        edit.add(item("Clear Undo History", new ClearHistoryListener(this), null));
        edit.addSeparator();
        edit.add(item("Cut", new CutCommandListener(), null));
        edit.add(item("Copy", new CopyCommandListener(), null));
        edit.add(item("Paste", new PasteCommandListener(), null));
        edit.addSeparator();
        edit.add(action(new CopyAction(this, "Copy Boxes"), null));
        edit.add(item("Paste Boxes", new AddFromOtherListener(this), null));
        edit.add(item("Erase Box Content", new EraseContentListener(this), null));
        edit.add(item("Clear Selection", new ClearSelectionListener(this), null));
        edit.addSeparator();
        edit.add(item("Find...", new CommentSearchListener(this), KeyStroke.getKeyStroke(KeyEvent.VK_F, shortcut)));
        edit.add(item("Replace...", new RegionSearchListener(this), KeyStroke.getKeyStroke(KeyEvent.VK_H, shortcut | InputEvent.SHIFT_DOWN_MASK)));
        // Not kept in a field; showFindDialog reads localMatch, the flag setLocalMatch sets from
        // an item event of this kind.
        JCheckBoxMenuItem matchItem = new JCheckBoxMenuItem("Search in Current Box Only");
        matchItem.addItemListener(new LocalMatchListener(this));
        edit.add(matchItem);
        edit.addSeparator();
        edit.add(action(new DeletePageAction(this, "Preferences..."), null));
        edit.add(action(new SettingsAction(this, "Canvas Preferences..."), null));
        edit.add(item("Box Preferences...", new SettingsListener(this), null));
        edit.add(action(new NewPageAction(this, "Story Properties..."), null));
        bar.add(edit);

        JMenu insert = new JMenu("Insert");
        insert.setMnemonic('I');
        insert.add(item("Text Box", new MainActionListener(this), KeyStroke.getKeyStroke(KeyEvent.VK_T, shortcut | InputEvent.SHIFT_DOWN_MASK)));
        insert.add(item("Empty Box", new AddEmptyBoxListener(this), null));
        insert.add(item("Image Box...", new ImageImportListener(this), null));
        insert.addSeparator();
        insert.add(item("Center Boxes", new CenterBoxesListener(this), null));
        bar.add(insert);

        JMenu view = new JMenu("View");
        view.setMnemonic('V');
        JMenu zoom = new JMenu("Zoom");
        zoom.add(action(new Zoom100Action(this, "100%"), KeyStroke.getKeyStroke(KeyEvent.VK_1, shortcut)));
        zoom.add(action(new Zoom200Action(this, "200%"), KeyStroke.getKeyStroke(KeyEvent.VK_2, shortcut)));
        zoom.add(action(new Zoom300Action(this, "300%"), KeyStroke.getKeyStroke(KeyEvent.VK_3, shortcut)));
        zoom.add(action(new Zoom400Action(this, "400%"), KeyStroke.getKeyStroke(KeyEvent.VK_4, shortcut)));
        zoom.addSeparator();
        zoom.add(action(new ZoomActiveAction(this, "Active Box"), null));
        zoom.add(action(new ZoomExtentAction(this, "All Boxes"), null));
        zoom.add(action(new ResetZoomAction(this, "Previous Zoom"), null));
        view.add(zoom);
        view.add(item("Reset View", new ResetActionListener2(this), null));
        // F5 with no modifier.
        view.add(item("Refresh", new RefreshListener(this), KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0)));
        view.add(action(new PrintAction(this, "Redraw Canvas"), null));
        view.addSeparator();
        // Starts checked because the toolbar is visible at start; rebuildToolbar reads its state.
        toolbarItem = new JCheckBoxMenuItem("Toolbar", true);
        toolbarItem.addActionListener(new ToolbarActionListener(this));
        view.add(toolbarItem);
        // Starts checked to match the overview, which is visible at start.
        JCheckBoxMenuItem overviewItem = new JCheckBoxMenuItem("Overview", true);
        overviewItem.addItemListener(new MainSecondItemListener(this));
        view.add(overviewItem);
        JCheckBoxMenuItem singleItem = new JCheckBoxMenuItem("Single Window");
        singleItem.addActionListener(new SingleWindowListener(this));
        view.add(singleItem);
        JCheckBoxMenuItem wrapItem = new JCheckBoxMenuItem("Word Wrap", true);
        wrapItem.addActionListener(new WordWrapListener(this));
        view.add(wrapItem);
        bar.add(view);

        JMenu help = new JMenu("Help");
        help.setMnemonic('H');
        // F1 with no modifier.
        help.add(action(new HelpAction(this, "Help"), KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0)));
        help.add(item("Check for Updates", new CheckUpdatesListener(this), null));
        help.add(item("License Agreement", new AcceptListener(this), null));
        help.addSeparator();
        help.add(action(new AboutAction(this, "About " + GdMatApp.getProductName()), null));
        bar.add(help);
        return bar;
    }

    private static JMenuItem item(String text, ActionListener listener, KeyStroke key) {
        JMenuItem menuItem = new JMenuItem(text);
        menuItem.addActionListener(listener);
        // A null key leaves the item without an accelerator.
        if (key != null) {
            menuItem.setAccelerator(key);
        }
        return menuItem;
    }

    /**
     * The item takes its label and enabled state from the Action, so disabling the Action greys
     * the item; items built by item only call their listener.
     */
    private static JMenuItem action(Action action, KeyStroke key) {
        JMenuItem menuItem = new JMenuItem(action);
        if (key != null) {
            menuItem.setAccelerator(key);
        }
        return menuItem;
    }

    private JPanel createToolbar() {
        // Left-aligned flow with 1 pixel between buttons; the dark grey background is why textIcon
        // paints the labels light.
        JPanel bar = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 3));
        bar.setName("toolbar");
        bar.setBackground(new Color(64, 64, 64));
        // One hover group for all toolbar buttons and the grid controls: the grid controls select
        // themselves in it while the pointer is over them.
        SelectionGroup hover = new SelectionGroup();

        bar.add(button("T+", "Add a text box", hover, new ToggleTranslationListener(this)));
        bar.add(button("[ ]", "Add an empty box", hover, new AddEmptyBoxListener(this)));
        bar.add(button("Img", "Add an image box", hover, new ImageImportListener(this)));
        bar.add(gap());
        bar.add(button("Cut", "Cut", hover, new CutCommandListener()));
        bar.add(button("Cpy", "Copy", hover, new CopyCommandListener()));
        bar.add(button("Pst", "Paste", hover, new PasteCommandListener()));
        bar.add(gap());
        // StyledEditorKit actions work on the editor pane the event comes from, or else on the
        // text component that last had the focus; a toolbar button is no editor pane, so bold and
        // italic act on the box that was being edited.
        boldButton = button("B", "Bold (Ctrl+B)", hover, new StyledEditorKit.BoldAction());
        italicButton = button("I", "Italic (Ctrl+I)", hover, new StyledEditorKit.ItalicAction());
        underlineButton = button("U", "Underline (Ctrl+U)", hover, new UnderlineAction());
        // The only toolbar button given a component name.
        boldButton.setName("boldButton");
        bar.add(boldButton);
        bar.add(italicButton);
        bar.add(underlineButton);
        bar.add(gap());

        // The undo and redo buttons each get two listeners and start disabled; updateUndoButtons
        // enables them from the focused box's undo manager.
        EditAction undo = button("Undo", "Undo", hover, new UndoStateListener(this));
        undo.addActionListener(new UndoAction2(this, "Undo"));
        undo.setEnabled(false);
        undoButton = undo;
        EditAction redo = button("Redo", "Redo", hover, new RedoStateListener(this));
        redo.addActionListener(new RedoAction(this, "Redo"));
        redo.setEnabled(false);
        redoButton = redo;
        bar.add(undo);
        bar.add(redo);
        bar.add(gap());

        // Left alignment uses the plain StyledEditorKit action; the other three have listener
        // classes of their own.
        leftButton = button("L", "Align left", hover, new StyledEditorKit.AlignmentAction("Left", StyleConstants.ALIGN_LEFT));
        centerButton = button("C", "Align center", hover, new CenterAlignListener(this));
        rightButton = button("R", "Align right", hover, new RightAlignListener(this));
        justifyButton = button("J", "Justify", hover, new JustifyAlignListener(this));
        EditAction[] aligns = { leftButton, centerButton, rightButton, justifyButton };
        for (int i = 0; i < aligns.length; i++) {
            // Toggleable and members of alignGroup, which propertyChange uses to show the caret's
            // alignment.
            aligns[i].toggleable = true;
            aligns[i].exclusiveGroup = alignGroup;
            bar.add(aligns[i]);
        }
        bar.add(button("<<", "Decrease indent", hover, new IndentDecreaseListener()));
        bar.add(button(">>", "Increase indent", hover, new IndentIncreaseListener()));
        bar.add(gap());

        gridControls = new GridControls();
        // The grid controls join the toolbar's hover group, in which GridControlsMouseListener and
        // GridControlsMouseMotionListener select them.
        gridControls.group = hover;
        // Boxed Integer items: setSelectedItem and getIndexOf match by equals, so Integer.valueOf
        // values find them.
        gridSpacingCombo = new JComboBox(new Integer[] { Integer.valueOf(2), Integer.valueOf(5), Integer.valueOf(10),
                Integer.valueOf(20), Integer.valueOf(25), Integer.valueOf(50), Integer.valueOf(100) });
        gridSpacingCombo.setName("gridSpacingCombo");
        gridSpacingCombo.setToolTipText("Grid spacing");
        // A non-editable combo ignores a value it does not list, so a snap size outside the
        // presets leaves the combo on its first entry, 2, until GridSpinnerSync adds the value.
        gridSpacingCombo.setSelectedItem(Integer.valueOf(canvas.getSnapSize()));
        gridSpacingCombo.addItemListener(new GridSpacingItemListener(this));
        gridControls.addSpacingChangeListener(new GridSpacingChangeListener(this));
        gridControls.addSpacingChangeListener(new GridSpinnerSync(this));
        gridControls.addEnableItemListener(new GridSpacingItemListener(this));
        gridControls.addPropertyChangeListener("APPLY_GRID_SPACING", new GridSpacingPropertyListener(this));
        // The spinner starts at the canvas snap size and the check box is on only above 1, the
        // same rule GRID_SPACE applies: a snap size of 1 means no grid.
        gridControls.spaceSpinner.setValue(Integer.valueOf(canvas.getSnapSize()));
        gridControls.enableCheck.setSelected(canvas.getSnapSize() > 1);
        bar.add(gridControls);
        bar.add(gridSpacingCombo);
        bar.add(gap());

        // The zoom buttons have no action listener: their mouse listeners zoom on press and end
        // the repeat on release.
        EditAction zoomOut = button("-", "Zoom out (hold to repeat)", hover, null);
        zoomOut.addMouseListener(new LeftMouseListener(this));
        EditAction zoomIn = button("+", "Zoom in (hold to repeat)", hover, null);
        zoomIn.addMouseListener(new RightMouseListener(this));
        zoomSlider = new JSlider(10, 400, 100);
        zoomSlider.setName("zoomSlider");
        zoomSlider.setOpaque(false);
        zoomSlider.setPreferredSize(new Dimension(120, 24));
        zoomSlider.setToolTipText("Zoom");
        zoomSlider.addChangeListener(new MainChangeListener(this));
        JToggleButton zoomToggle = new JToggleButton("100%");
        zoomToggle.setName("zoomToggle");
        zoomToggle.setToolTipText("Zoom menu");
        zoomToggle.setFocusable(false);
        zoomToggle.addItemListener(new MainItemListener(this));
        zoomMenuToggle = zoomToggle;
        // Repeats the View > Zoom entries; zoomToggleChanged shows it under the toggle.
        zoomPopup = new JPopupMenu();
        zoomPopup.add(new Zoom100Action(this, "100%"));
        zoomPopup.add(new Zoom200Action(this, "200%"));
        zoomPopup.add(new Zoom300Action(this, "300%"));
        zoomPopup.add(new Zoom400Action(this, "400%"));
        zoomPopup.addSeparator();
        zoomPopup.add(new ZoomActiveAction(this, "Active Box"));
        zoomPopup.add(new ZoomExtentAction(this, "All Boxes"));
        zoomPopup.add(new ResetZoomAction(this, "Previous Zoom"));
        zoomPopup.addPopupMenuListener(new ZoomMenuPopupListener(this));
        bar.add(zoomOut);
        bar.add(zoomSlider);
        bar.add(zoomIn);
        bar.add(zoomToggle);
        bar.add(gap());

        bar.add(button("RTF", "Export RTF (Ctrl+R)", hover, new ZoomOutListener(this)));
        bar.add(button("Web", "Export for Web (Ctrl+Shift+R)", hover, new ZoomInListener(this)));
        bar.add(button("PNG", "Export as PNG (Ctrl+Shift+G)", hover, new FitWidthListener(this)));
        bar.add(button("Prn", "Print", hover, new PrintAction2(this, "Print")));
        bar.add(button("Clip", "Export to clipboard (Ctrl+Shift+C)", hover, new OpenAction(this, "To Clipboard")));
        bar.add(button("?", "Help", hover, new HelpAction(this, "Help")));
        bar.add(button("i", "About", hover, new AboutListener(this)));
        return bar;
    }

    private static JComponent gap() {
        JPanel gap = new JPanel();
        gap.setOpaque(false);
        gap.setPreferredSize(new Dimension(4, 20));
        return gap;
    }

    /** A toolbar button with a text label painted as its icon (the toolbar has no art). */
    private static EditAction button(String text, String tip, SelectionGroup hover, ActionListener listener) {
        EditAction button = new EditAction(false);
        Font font = new Font("Dialog", Font.BOLD, 11);
        FontMetrics metrics = new JLabel().getFontMetrics(font);
        // At least 22 pixels wide, else the label width plus 6: a label 28 pixels wide gives 34, a
        // 10-pixel label gets 22.
        int width = Math.max(22, metrics.stringWidth(text) + 6);
        button.setButtonSize(new Dimension(width, 26));
        // Five icons from the same label: light grey normally, white on rollover and when
        // selected, dark grey when disabled.
        button.setIcon(textIcon(text, font, width, new Color(235, 235, 235)));
        button.setRolloverIcon(textIcon(text, font, width, Color.WHITE));
        button.setSelectedIcon(textIcon(text, font, width, Color.WHITE));
        button.setRolloverSelectedIcon(textIcon(text, font, width, Color.WHITE));
        button.setDisabledIcon(textIcon(text, font, width, new Color(120, 120, 120)));
        button.setToolTipText(tip);
        button.group = hover;
        // The zoom buttons pass null and rely on mouse listeners alone.
        if (listener != null) {
            button.addActionListener(listener);
        }
        return button;
    }

    private static ImageIcon textIcon(String text, Font font, int width, Color color) {
        // ARGB keeps everything but the text transparent, so the button's background shows
        // through.
        BufferedImage image = new BufferedImage(width, 26, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setFont(font);
        g.setColor(color);
        FontMetrics metrics = g.getFontMetrics();
        // Centred both ways: the baseline at (26 + ascent - descent) / 2 puts the glyphs' middle
        // on the icon's middle; with ascent 11 and descent 3 the baseline is at 17.
        g.drawString(text, (width - metrics.stringWidth(text)) / 2, (26 + metrics.getAscent() - metrics.getDescent()) / 2);
        g.dispose();
        return new ImageIcon(image);
    }

    // ------------------------------------------------------------------
    // Events
    // ------------------------------------------------------------------

    /**
     * Handles the events of the canvas, the story document, the boxes and of
     * this frame's own status calls.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        String name = evt.getPropertyName();
        Object value = evt.getNewValue();
        // A null name is the library's sign that several properties changed; neither it nor any
        // event before the status line exists is handled.
        if (name == null || statusLabel == null) {
            return; // the window is still being built
        }
        // Every background task starts here: the dot count restarts, the cursor waits, and the 400
        // ms timer animates busyMessage until stopTimer.
        if (name.equals("STARTED")) {
            busyTicks = 0;
            busyMessage = "Working";
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            busyTimer.start();
        } else if (name.equals("MESSAGE")) {
            busyMessage = String.valueOf(value);
            statusLabel.setText(busyMessage);
        } else if (name.equals("DONE")) {
            stopTimer();
            statusLabel.setText("Ready");
        } else if (name.equals("PROGRESS")) {
            statusLabel.setText("Working... " + value + "%");
        } else if (name.equals("REFRESH_MAP") || name.equals("UPDATE_MAP") || name.equals("REUPDATE_MAP")) {
            updateOverview();
        } else if (name.equals("UPDATE_CANVAS_AREA")) {
            overview.repaint();
        } else if (name.equals("CANVAS_BACKGROUND_CHANGED")) {
            Color back = canvas.getBackground();
            story.backColorRed = back.getRed();
            story.backColorGreen = back.getGreen();
            story.backColorBlue = back.getBlue();
            canvasScroll.getViewport().setBackground(back);
            overview.repaint();
        } else if (name.equals("FOCUS_CLEAR")) {
            clearSelection();
        } else if (name.equals("REMOVE_BOX")) {
            // The value is the box to drop from the story, the selection and the focus.
            removeBox((TextBoxEditor) value);
        } else if (name.equals("SHOW_PREFERENCE")) {
            showSettings();
        } else if (name.equals("LOAD_INTO_CANVAS")) {
            loadIntoCanvas((StoryDocument) value);
        } else if (name.equals("X_CENTER_ELEMENT")) {
            // Only stored: placeBoxes scrolls to this centre once the loaded boxes are on the
            // canvas; resetDocument puts -1 back, meaning no centre.
            loadedCenter.x = ((Integer) value).intValue();
        } else if (name.equals("Y_CENTER_ELEMENT")) {
            loadedCenter.y = ((Integer) value).intValue();
        } else if (name.equals("LEFT_ELEMENT") || name.equals("TOP_ELEMENT")) {
            // Applied only with save.window.size on; each event carries one coordinate, so the
            // other keeps the window's current value.
            if (Boolean.parseBoolean(System.getProperty("ih.soft.api.gdmat.app.save.window.size"))) {
                int at = ((Integer) value).intValue();
                setLocation(name.startsWith("LEFT") ? at : getX(), name.startsWith("TOP") ? at : getY());
            }
        } else if (name.equals("PREV_ZOOM_ELEMENT")) {
            previousZoom = ((Integer) value).intValue();
        } else if (name.equals("ZOOM_TYPE")) {
            // A zoom type the canvas refuses with IllegalArgumentException is ignored, keeping the
            // current type.
            try {
                canvas.setZoomType(((Integer) value).intValue());
            } catch (IllegalArgumentException e) {
            }
        } else if (name.equals("WIDTH_ELEMENT")) {
            canvas.setWidth(((Integer) value).intValue());
        } else if (name.equals("HEIGHT_ELEMENT")) {
            canvas.setHeight(((Integer) value).intValue());
        } else if (name.equals("WINDOW_WIDTH_ELEMENT") || name.equals("WINDOW_HEIGHT_ELEMENT")) {
            if (Boolean.parseBoolean(System.getProperty("ih.soft.api.gdmat.app.save.window.size"))) {
                int size = ((Integer) value).intValue();
                // Zero or negative sizes are ignored.
                if (size > 0) {
                    setSize(name.startsWith("WINDOW_WIDTH") ? size : getWidth(), name.startsWith("WINDOW_HEIGHT") ? size : getHeight());
                }
            }
        } else if (name.equals("GRID_SPACE")) {
            // A spacing of 1 or less switches the grid off and snaps to 1 pixel, leaving the
            // spinner's last spacing for when the grid comes back: 0 unchecks the box and snaps to
            // 1, 25 sets the spinner to 25, checks the box and snaps to 25.
            int space = ((Integer) value).intValue();
            if (space > 1) {
                gridControls.spaceSpinner.setValue(Integer.valueOf(space));
            }
            gridControls.enableCheck.setSelected(space > 1);
            canvas.setSnapSize(space > 1 ? space : 1);
        } else if (name.equals("EDITOR_SELECTION_CHANGED")) {
            // the box the toolbar and the undo buttons work on: the (last) selected one
            Object[] items = (Object[]) value;
            // The last element, if it is a text box, becomes the focused box; an empty or null
            // array, or a last element of another kind, leaves none. For three items a, b, c, box
            // c is focused and the status reads 3 boxes selected; a single item leaves the status
            // alone.
            MapCanvas.focusedBox = items != null && items.length > 0 && items[items.length - 1] instanceof TextBoxEditor
                    ? (TextBoxEditor) items[items.length - 1] : null;
            updateUndoButtons();
            if (items != null && items.length > 1) {
                statusLabel.setText(items.length + " boxes selected");
            }
        } else if (name.equals("BOLD_PROPERTY")) {
            // The formatting events use an event whose source is the focused box's editor, so the
            // StyledEditorKit action edits that pane whatever has the keyboard focus; with no
            // focused box the frame is the source and the action falls back to the last focused
            // text component.
            new StyledEditorKit.BoldAction().actionPerformed(editorEvent("bold"));
        } else if (name.equals("ITALIC_PROPERTY")) {
            new StyledEditorKit.ItalicAction().actionPerformed(editorEvent("italic"));
        } else if (name.equals("UNDERLINE_PROPERTY")) {
            new UnderlineAction().actionPerformed(editorEvent("underline"));
        } else if (name.equals("FONT_NAME_PROPERTY")) {
            new StyledEditorKit.FontFamilyAction("font-family", String.valueOf(value)).actionPerformed(editorEvent(null));
        } else if (name.equals("FONT_SIZE_PROPERTY")) {
            new StyledEditorKit.FontSizeAction("font-size", ((Integer) value).intValue()).actionPerformed(editorEvent(null));
        } else if (name.equals("INC_SIZE_PROPERTY") || name.equals("DEC_SIZE_PROPERTY")) {
            changeFontSize(name.startsWith("INC") ? 1 : -1);
        } else if (name.equals("FONT_COLOR_PROPERTY")) {
            new StyledEditorKit.ForegroundAction("font-color", (Color) value).actionPerformed(editorEvent("font-color"));
        } else if (name.equals("HIGHLIGHT_PROPERTY")) {
            // Only a JTextPane takes character attributes; with replace false the background is
            // merged into the selected text's attributes, or into the input attributes when
            // nothing is selected.
            if (MapCanvas.focusedBox != null && MapCanvas.focusedBox.getEditorPane() instanceof JTextPane) {
                SimpleAttributeSet attributes = new SimpleAttributeSet();
                StyleConstants.setBackground(attributes, (Color) value);
                ((JTextPane) MapCanvas.focusedBox.getEditorPane()).setCharacterAttributes(attributes, false);
            }
        } else if (name.equals("BOLD_UPDATE") || name.equals("ITALIC_UPDATE") || name.equals("UNDERLINE_UPDATE")) {
            // Reflects the caret's style on the toolbar; anything but Boolean.TRUE, null included,
            // shows the button released.
            EditAction button = name.startsWith("BOLD") ? boldButton : name.startsWith("ITALIC") ? italicButton : underlineButton;
            button.setSelected(Boolean.TRUE.equals(value));
        } else if (name.endsWith("_ALIGN_UPDATE")) {
            // Only a true value moves the selection; any prefix other than CENTER, RIGHT or
            // JUSTIFY selects the left button, so LEFT_ALIGN_UPDATE does.
            if (Boolean.TRUE.equals(value)) {
                EditAction button = name.startsWith("CENTER") ? centerButton : name.startsWith("RIGHT") ? rightButton
                        : name.startsWith("JUSTIFY") ? justifyButton : leftButton;
                alignGroup.select(button, true);
            }
        } else if (name.equals("FONT_NAME_UPDATE") || name.equals("FONT_SIZE_UPDATE")) {
            // The font name is kept and only shown with the next size update: a name Serif
            // followed by a size 12 shows Serif 12.
            if (name.startsWith("FONT_NAME")) {
                caretFont = String.valueOf(value);
            } else {
                statusLabel.setText(caretFont + " " + value);
            }
            // the caret moves before the box's undo manager gets the edit
            SwingUtilities.invokeLater(new UndoButtonsRunnable(this));
        } else if (name.equals("CUT_OPERATION") || name.equals("COPY_OPERATION") || name.equals("PASTE_OPERATION")) {
            // With no focused box these clipboard events do nothing.
            if (MapCanvas.focusedBox != null) {
                JTextComponent pane = MapCanvas.focusedBox.getEditorPane();
                if (name.startsWith("CUT")) {
                    pane.cut();
                } else if (name.startsWith("COPY")) {
                    pane.copy();
                } else {
                    pane.paste();
                }
            }
        } else if (name.equals("EDIT_LINK")) {
            // Calls HyperlinkNoticeListener directly with a made-up action event, as if its menu
            // item had been chosen.
            new HyperlinkNoticeListener(this).actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "EDIT_LINK"));
        } else if (name.equals("IMAGE_PREFERENCE")) {
            // Handled on the thread that fired it, which blocks there in the modal dialog;
            // importImageFile reads imageAccepted only after setImage returns and relies on this.
            showImageImport((ImageSettings) value);
        } else if (name.equals("OPEN_LINK")) {
            if (!linkOpen) {
                // Each link opens on a thread of its own, so the window keeps responding; the
                // value must be a TextBoxEditor.
                new Thread(new LinkHighlighter(this, (TextBoxEditor) value), "Open-Link-Thread").start();
            }
        }
    }

    /**
     * Component declares this method protected; the override makes it public so other classes can
     * fire events at the frame. The library drops an event whose old and new values are non-null
     * and equal, which is why status calls pass false and true.
     */
    @Override
    public void firePropertyChange(String name, Object oldValue, Object newValue) {
        super.firePropertyChange(name, oldValue, newValue);
    }

    /** Reports a status or an event of the boxes and tasks to this frame. */
    public void fireStatus(String name, Object oldValue, Object newValue) {
        firePropertyChange(name, oldValue, newValue);
    }

    /** Reports a change of the canvas or of a box's state to this frame. */
    public void notifyChange(String name, Object oldValue, Object newValue) {
        firePropertyChange(name, oldValue, newValue);
    }

    /**
     * false and true differ, so the event is never dropped as unchanged: reportStatus(frame,
     * "DONE") always reaches propertyChange.
     */
    static void reportStatus(MainFrame frame, String status) {
        frame.fireStatus(status, Boolean.valueOf(false), Boolean.valueOf(true));
    }

    /** An action event on the focused box's editor, for the StyledEditorKit actions. */
    private ActionEvent editorEvent(String command) {
        // A focused box's editor pane as source pins the StyledEditorKit actions to that pane;
        // otherwise the frame, which is no text component, lets them fall back to the last focused
        // one.
        Object source = MapCanvas.focusedBox != null ? (Object) MapCanvas.focusedBox.getEditorPane() : this;
        return new ActionEvent(source, ActionEvent.ACTION_PERFORMED, command);
    }

    private void changeFontSize(int step) {
        if (MapCanvas.focusedBox == null || !(MapCanvas.focusedBox.getEditorPane() instanceof JTextPane)) {
            return;
        }
        JTextPane pane = (JTextPane) MapCanvas.focusedBox.getEditorPane();
        // The caret's input attributes give the current size: 12 plus 1 gives 13, while at size 1
        // a decrease gives 0 and nothing changes.
        int size = StyleConstants.getFontSize(pane.getInputAttributes()) + step;
        if (size > 0) {
            new StyledEditorKit.FontSizeAction("font-size", size).actionPerformed(editorEvent(null));
        }
    }

    MapCanvas getCanvas() { return canvas; }
    StoryDocument getStory() { return story; }
    ColorChooserDialog getColorChooser() { return colorChooser; }
    CanvasTool getCanvasTool() { return canvasTool; }
    /**
     * 0 before the scroll pane exists.
     */
    int getScrollX() { return canvasScroll == null ? 0 : canvasScroll.getViewport().getViewPosition().x; }
    int getScrollY() { return canvasScroll == null ? 0 : canvasScroll.getViewport().getViewPosition().y; }

    // ------------------------------------------------------------------
    // Start and window
    // ------------------------------------------------------------------

    /** Remembers the file named on the command line; StartupLoadTask opens it. */
    void openFromArguments(String[] args) {
        // A missing, null or blank first argument is ignored; otherwise it is trimmed and stored
        // as an absolute path.
        if (args != null && args.length > 0 && args[0] != null && args[0].trim().length() > 0) {
            lastSaveName = new File(args[0].trim()).getAbsolutePath();
        }
    }

    /** Runs the trial check and loads the first story, off the event thread. */
    void onWindowOpened() {
        // The window now has its real size, so the canvas area is laid out before the first story
        // loads.
        windowResizePerformed();
        Thread startup = new Thread(new StartupLoadTask(this, this), "Startup-Load-Thread");
        // A failure of the startup task goes to NewStoryErrorHandler2 instead of ending the thread
        // unseen.
        startup.setUncaughtExceptionHandler(new NewStoryErrorHandler2(this, this));
        startup.start();
    }

    /** Closing the window or Exit: ends the program through the ExitHandler. */
    void closeWindow() {
        // The event is an ActionEvent, not a WindowEvent, so ExitHandler.canExit asks
        // confirmDiscard unless an exit is already pending.
        app.exit(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "exit"));
    }

    /**
     * Asks whether to save a modified story.
     * @return false when the user cancels or the save did not happen.
     */
    boolean confirmDiscard() {
        // the boxes mark their own edits (colours, borders, size, links) on the root pane only
        if (!isStoryModified()) {
            return true;
        }
        // Brings a minimized window back first so the question appears over it.
        setExtendedState(getExtendedState() & ~ICONIFIED);
        int answer = JOptionPane.showConfirmDialog(this, "The story has been modified. Do you want to save the changes?",
                GdMatApp.getWindowTitle(), JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
        if (answer == JOptionPane.YES_OPTION) {
            // A save that fails, or a Save As the user cancels, leaves the story modified, so the
            // answer becomes false and the close or exit stops.
            saveFile();
            return !isStoryModified();
        }
        // No discards the changes; Cancel and closing the question box both give false.
        return answer == JOptionPane.NO_OPTION;
    }

    /** Whether the canvas or a box (on the root pane only) has marked the story modified. */
    private boolean isStoryModified() {
        // Either flag counts: the canvas's own, or Window.documentModified on the root pane, which
        // saving, loading and a new story set back to false.
        return canvas.isModified() || Boolean.TRUE.equals(getRootPane().getClientProperty("Window.documentModified"));
    }

    /** Lays out the canvas and puts the overview into its bottom right corner. */
    void windowResizePerformed() {
        // Called before the layered pane exists, it does nothing.
        if (canvasLayer == null) {
            return;
        }
        int width = canvasLayer.getWidth();
        int height = canvasLayer.getHeight();
        canvasScroll.setBounds(0, 0, width, height);
        // validate brings the viewport's extent up to date with the new bounds before it is read.
        canvasScroll.validate();
        Dimension view = canvasScroll.getViewport().getExtentSize();
        // The overview keeps 10 pixels from the right and bottom of the visible extent, which
        // leaves out the scroll bars: an 800 by 500 extent puts it at (590, 340); a smaller extent
        // pins it at 0.
        overview.setBounds(Math.max(0, view.width - 210), Math.max(0, view.height - 160), 200, 150);
        updateOverview();
    }

    /** Applies the preferences to the window and the canvas and redraws them. */
    void refreshWindow() {
        // The preferences live in system properties: each is read again here, and an unreadable
        // colour or zoom type leaves the current value.
        ToolTipManager.sharedInstance().setEnabled(!"false".equals(System.getProperty("ih.soft.api.gdmat.app.tooltip.enabled")));
        try {
            canvas.setBackground(new Color(GdMatApp.parseColor(System.getProperty("ih.soft.api.gdmat.story.back.color"))));
        } catch (Exception e) {
        }
        try {
            canvas.setZoomType(Integer.parseInt(System.getProperty("ih.soft.api.gdmat.app.canvas.zoom.type")));
        } catch (Exception e) {
        }
        // The preferred size is set from the canvas size after refreshSize, so the scroll range
        // follows a changed canvas size.
        canvas.refreshSize();
        canvas.setPreferredSize(new Dimension(canvas.getCanvasWidth(), canvas.getCanvasHeight()));
        canvas.revalidate();
        windowResizePerformed();
        repaint();
        restartAutoSave();
    }

    /** Starts the auto-save anew with the preference story.save.after (seconds; -1 is off). */
    private void restartAutoSave() {
        // Stopped first so a restart never leaves two waits; a missing, non-numeric, zero or
        // negative story.save.after keeps it stopped, and 300 waits 300000 ms.
        autoSaveTimer.stop();
        try {
            int seconds = Integer.parseInt(System.getProperty("ih.soft.api.gdmat.story.save.after").trim());
            if (seconds > 0) {
                autoSaveTimer.setInitialDelay(seconds * 1000);
                autoSaveTimer.start();
            }
        } catch (Exception e) {
        }
    }

    /** Saves a modified story that has a file, then waits for the next auto-save. */
    final void autoSave() {
        // A story without a file is never auto-saved, since saveFile would open Save As; the wait
        // restarts either way.
        if (lastSaveName != null && isStoryModified()) {
            saveFile();
        }
        restartAutoSave();
    }

    /** Refreshes the window when the canvas no longer matches its preferred size. */
    void refreshIfNeeded() {
        Dimension size = canvas.getPreferredSize();
        // A canvas whose size no longer matches its preferred size needs the full refresh;
        // otherwise redrawing the overview and the canvas is enough.
        if (size.width != canvas.getCanvasWidth() || size.height != canvas.getCanvasHeight()) {
            refreshWindow();
        } else {
            updateOverview();
            canvas.repaint();
        }
    }

    /** Shows the licence agreement; Exit (0) ends the program. */
    void acceptDialog() {
        LicenseAgreementDialog dialog = new LicenseAgreementDialog(this);
        dialog.setVisible(true);
        // Any result other than 1 goes to closeWindow.
        if (dialog.result != 1) {
            closeWindow();
        }
    }

    /** Opens the download page, where the newest version is. */
    void checkUpdates() {
        // When no browser can be opened, the address is shown in a message instead.
        if (!GdMatApp.openInBrowser("http://www.plotbook.example/download")) {
            JOptionPane.showMessageDialog(this, "Please visit http://www.plotbook.example/download for updates.",
                    GdMatApp.getWindowTitle(), JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /** Shows or hides the toolbar (View > Toolbar). */
    void rebuildToolbar() {
        toolbar.setVisible(toolbarItem.isSelected());
        // validate re-lays out the content pane so the canvas area takes or gives up the toolbar's
        // space; then the overview moves to the new corner.
        getContentPane().validate();
        windowResizePerformed();
    }

    /** Shows the window alone on the screen (maximized) or back at its size. */
    void setSingleWindow(ActionEvent e) {
        boolean single = ((AbstractButton) e.getSource()).isSelected();
        // Only the maximized bits change, so the other state bits stay as they are.
        setExtendedState(single ? (getExtendedState() | MAXIMIZED_BOTH) : (getExtendedState() & ~MAXIMIZED_BOTH));
    }

    /** Wraps the boxes' text at the box width, or runs each paragraph on in one line (View > Word Wrap). */
    void setWordWrapping(ActionEvent e) {
        // One static flag serves every text pane; each text box's editor is revalidated so its
        // lines are laid out again under the new rule.
        ScaledTextPane.wordWrap = ((AbstractButton) e.getSource()).isSelected();
        java.awt.Component[] items = canvas.getComponents();
        for (int i = 0; i < items.length; i++) {
            if (items[i] instanceof TextBoxEditor) {
                ((TextBoxEditor) items[i]).getEditorPane().revalidate();
            }
        }
    }

    // ------------------------------------------------------------------
    // Story files
    // ------------------------------------------------------------------

    /** Puts a new empty story on the canvas, sized and coloured from the preferences. */
    void updateForNewDocument() {
        // Runs resetDocument on the event thread and waits, so on return the new empty story is in
        // place; loadFromUrl relies on that.
        runOnEventThread(new NewDocumentRunnable(this));
    }

    /** The body of updateForNewDocument, on the event thread. */
    final void resetDocument() {
        // The boxes go before the story is replaced, because removeAllBoxes also empties the old
        // story's box list.
        removeAllBoxes();
        loadedCenter.setLocation(-1, -1);
        story = new StoryDocument();
        story.settings = canvas;
        // The new story reports to this frame like the one built in the constructor.
        story.addChangeListener(this);
        canvas.refreshSize();
        canvas.setPreferredSize(new Dimension(canvas.getCanvasWidth(), canvas.getCanvasHeight()));
        Color back;
        try {
            // A missing or unreadable story.back.color gives RGB 176, 196, 222.
            back = new Color(GdMatApp.parseColor(System.getProperty("ih.soft.api.gdmat.story.back.color")));
        } catch (Exception e) {
            back = new Color(176, 196, 222);
        }
        canvas.setBackground(back);
        // "Open last used template" (app.box.new.last.template) follows in StartupTaskRunnable.openLastTemplate
        previousZoom = 100;
        // Sets the zoom without zooming boxes, of which there are none, and without touching
        // previousZoom or the modified state.
        setZoomSilently(100);
        canvas.revalidate();
        // Back to the top left corner of the canvas.
        canvasScroll.getViewport().setViewPosition(new Point(0, 0));
        // Both modified flags are cleared, so the new story closes without a question.
        canvas.clearModified();
        getRootPane().putClientProperty("Window.documentModified", Boolean.FALSE);
        lastSaveName = null;
        // Without a file the title is the application's own.
        setTitle(GdMatApp.getWindowTitle());
        updateUndoButtons();
        updateOverview();
    }

    /** Sets the canvas, the slider and the zoom button to a zoom without zooming any box. */
    private void setZoomSilently(int amount) {
        canvas.setZoomAmount(amount);
        currentZoom = amount;
        zoomSlider.setValue(amount);
        zoomMenuToggle.setText(amount + "%");
    }

    private void removeAllBoxes() {
        // The selection is cleared first so no removed box stays selected.
        selection.clearSelection();
        MapCanvas.focusedBox = null;
        java.awt.Component[] items = canvas.getComponents();
        for (int i = 0; i < items.length; i++) {
            // Only the text boxes go; other children of the canvas, such as its selector, stay.
            if (items[i] instanceof TextBoxEditor) {
                canvas.remove(items[i]);
            }
        }
        selection.items.removeAllElements();
        story.boxes.removeAllElements();
        canvas.repaint();
    }

    /** Applies a preferences file (.spf) named on the command line. */
    void openDocument(File file) {
        ZipInputStream zip = null;
        try {
            zip = new ZipInputStream(new FileInputStream(file));
            // Only the first entry of the archive is read, as the preferences.
            zip.getNextEntry();
            PreferencesManager.loadUserPreferences(zip);
        } catch (Exception e) {
            AppLogger.log(MainFrame.class, e);
            JOptionPane.showMessageDialog(this, "Failed to read the preferences file " + file.getName() + ".",
                    GdMatApp.getWindowTitle(), JOptionPane.ERROR_MESSAGE);
        } finally {
            // Closed whether the read worked or not; a failing close is ignored.
            if (zip != null) {
                try { zip.close(); } catch (Exception e) {}
            }
        }
        // In the trial the preferences are not written back (full version only, see TrialDialog).
    }

    /**
     * Loads a story file in place of the current story.
     * @return false if the file is not a story file.
     */
    boolean loadFromUrl(File file) throws Exception {
        // a refused file leaves the open story as it is
        if (!StoryDocument.isValidStoryFile(file)) {
            // The check comes before any change, so a refused file keeps the open story and its
            // boxes.
            JOptionPane.showMessageDialog(this, file.getName() + " is not a story file.",
                    GdMatApp.getWindowTitle(), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // Replaces the story on the event thread and waits; the new StoryDocument is the one that
        // gets the file below.
        updateForNewDocument();
        fireStatus("MESSAGE", null, "Opening " + file.getName());
        story.file = file;
        StoryDocument.loadFile(file, story);
        lastSaveName = file.getAbsolutePath();
        runOnEventThread(new TitleRunnable(this));
        // The extension, in any case, chooses the list: .stp goes to the recent templates,
        // anything else to the recent stories.
        boolean template = file.getName().toLowerCase().endsWith(".stp");
        addRecent(template ? templateMenu : recentMenu, file, template);
        return true;
    }

    /**
     * Imports the boxes of another story file into the current story.
     * @return false if the file is not a story file.
     */
    boolean loadStoryFile(File file) throws DocumentException {
        if (!StoryDocument.isValidStoryFile(file)) {
            JOptionPane.showMessageDialog(this, file.getName() + " is not a story file.",
                    GdMatApp.getWindowTitle(), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        fireStatus("MESSAGE", null, "Importing " + file.getName());
        // Read into a separate document, so placeBoxes sees loaded != story and adds the boxes to
        // the current story at the current zoom.
        StoryDocument imported = new StoryDocument();
        try {
            StoryDocument.loadFile(file, imported);
        } catch (java.io.FileNotFoundException e) {
            // A missing file becomes a DocumentException; other failures of loadFile propagate as
            // they are.
            throw new DocumentException(e.getMessage());
        }
        loadIntoCanvas(imported);
        return true;
    }

    /** Opens a story chosen from the recent lists or the Open dialog. */
    void loadStoryFromNewFile(File file) {
        // Asked before anything starts; cancelling leaves the open story untouched.
        if (!confirmDiscard()) {
            return;
        }
        fireStatus("STARTED", Boolean.valueOf(false), Boolean.valueOf(true));
        try {
            if (loadFromUrl(file)) {
                // After a load every box's undo history is cleared, so undo cannot step back into
                // the state before the load, and both modified flags are reset.
                Object[] boxes = selection.items.toArray();
                for (int i = 0; i < boxes.length; i++) {
                    ((TextBoxEditor) boxes[i]).clearHistory();
                }
                canvas.clearModified();
                getRootPane().putClientProperty("Window.documentModified", Boolean.FALSE);
            }
        } catch (RuntimeException e) {
            // Runtime exceptions pass through unchanged and checked ones are wrapped, so the
            // caller ends with an unchecked exception either way.
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /** After a failed load: back to an empty story. */
    void stopLoadingStory() {
        // The busy animation ends first; then an empty story replaces whatever part had been
        // loaded.
        stopTimer();
        updateForNewDocument();
    }

    /** Puts the boxes of a loaded story on the canvas. */
    private void loadIntoCanvas(StoryDocument loaded) {
        // Waits for the event thread, so the boxes are on the canvas when this returns.
        runOnEventThread(new LoadIntoCanvasRunnable(this, loaded));
    }

    final void placeBoxes(StoryDocument loaded) {
        // Two cases: loaded is the current story after a file was opened, or a separate document
        // being imported into it.
        if (loaded == story) {
            // BoxParser has zoomed the boxes already: only the canvas and the controls follow
            setZoomSilently(Math.max(zoomSlider.getMinimum(), Math.min(zoomSlider.getMaximum(), loaded.zoomIndex)));
            canvas.setPreferredSize(new Dimension(canvas.getCanvasWidth(), canvas.getCanvasHeight()));
            canvas.revalidate();
        }
        // Iterates a snapshot, since imported boxes are added to story.boxes inside the loop.
        Object[] boxes = loaded.boxes.toArray();
        for (int i = 0; i < boxes.length; i++) {
            TextBoxEditor box = (TextBoxEditor) boxes[i];
            // Each box reports to this frame from now on.
            box.setController(this);
            if (loaded != story) {
                story.boxes.add(box);
            }
            // BoxParser selected a focussed box in its own group, before the box had a parent: it is
            // selected again in the window's selection once it has its place in its layer
            boolean focussed = box.isSelected();
            // Joins the window's selection group and drops the selected state the parser gave it;
            // the focussed flag read above brings it back below.
            box.setSelectionGroup(selection);
            box.setSelected(false);
            // the box's z-index (BoxParser set it before the box had a parent);
            // the story lists its boxes bottom first, as they were added, so each goes on top of those before it
            canvas.add(box, Integer.valueOf(box.getLayer()), 0);
            if (loaded != story) {
                box.setZoom(currentZoom, canvas.getZoomType()); // BoxParser zoomed it to the imported file's zoom
            }
            // items holds each box once, even when the box was already listed.
            if (!selection.items.contains(box)) {
                selection.items.add(box);
            }
            if (focussed) {
                selection.setItemSelected(box, true);
            }
        }
        if (loaded == story) {
            // once the boxes are on the canvas, which gives its colour to the same-as-canvas boxes;
            // MapCanvas stores its colour as story.back.color: the story's colour is not the preference
            String storyBack = System.getProperty("ih.soft.api.gdmat.story.back.color");
            canvas.setBackground(new Color(loaded.backColorRed, loaded.backColorGreen, loaded.backColorBlue));
            if (storyBack != null) {
                System.setProperty("ih.soft.api.gdmat.story.back.color", storyBack);
            }
        }
        canvas.revalidate();
        canvas.repaint();
        if (loaded == story && !Boolean.parseBoolean(System.getProperty("ih.soft.api.gdmat.app.save.zoom"))) {
            zoomSlider.setValue(100); // the story's own zoom only with "save zoom" on, as a new story opens
        }
        if (loaded == story && loadedCenter.x >= 0 && loadedCenter.y >= 0) {
            canvasScroll.validate();
            Dimension extent = canvasScroll.getViewport().getExtentSize();
            // Centres the viewport on the stored point, never before the top left: centre (1000,
            // 700) in an 800 by 600 extent gives position (600, 400); centre (200, 100) gives (0,
            // 0).
            canvasScroll.getViewport().setViewPosition(new Point(Math.max(0, loadedCenter.x - extent.width / 2),
                    Math.max(0, loadedCenter.y - extent.height / 2)));
        }
        updateOverview();
    }

    private void updateTitle() {
        // Prefers the story's file name, then the last save path; with a file plot.sto the title
        // is plot.sto, a dash and the application title.
        String name = story.file != null ? story.file.getName() : null;
        if (name == null && lastSaveName != null) {
            name = new File(lastSaveName).getName();
        }
        setTitle(name == null ? GdMatApp.getWindowTitle() : name + " - " + GdMatApp.getWindowTitle());
    }

    final void refreshTitle() {
        updateTitle();
    }

    void openFile() {
        File file = chooseFile("Open Story", FileDialog.LOAD, new StoFileFilter(), null);
        if (file != null) {
            openInThread(file, false);
        }
    }

    /** Opens a template (.stp) the way Open Recent Template does. */
    void openTemplate() {
        File file = chooseFile("Open Template", FileDialog.LOAD, new StpFileFilter(), null);
        if (file != null) {
            openInThread(file, true);
        }
    }

    /** Opens a story (or a template) on the thread the recent-file menus use. */
    private void openInThread(File file, boolean template) {
        // Templates and stories run on differently built tasks, each thread with an
        // uncaught-exception handler made from its listener; neither blocks the event thread.
        if (template) {
            SecondRecentOpenListener listener = new SecondRecentOpenListener(this);
            Thread open = new Thread(new SecondRecentOpenTask(listener, file), "Open-Recent-Story-Thread");
            open.setUncaughtExceptionHandler(new SecondRecentOpenErrorHandler(listener, this));
            open.start();
        } else {
            RecentOpenListener listener = new RecentOpenListener(this);
            Thread open = new Thread(new RecentOpenTask(listener, file), "Open-Recent-Story-Thread");
            open.setUncaughtExceptionHandler(new RecentOpenErrorHandler(listener, this));
            open.start();
        }
    }

    /** Adds a file to a recent menu; the item's tooltip holds the path (RecentOpenListener reads it). */
    private void addRecent(JMenu menu, File file, boolean template) {
        String path = file.getAbsolutePath();
        // The tooltip holds the full path and serves as the key: an entry with the same path is
        // removed, the file goes to the top, and the menu is cut to eight, so reopening the fifth
        // entry moves it to the top without a duplicate.
        for (int i = 0; i < menu.getItemCount(); i++) {
            if (path.equals(menu.getItem(i).getToolTipText())) {
                menu.remove(i);
                break;
            }
        }
        JMenuItem item = new JMenuItem(file.getName());
        item.setToolTipText(path);
        item.addActionListener(template ? (ActionListener) new SecondRecentOpenListener(this) : new RecentOpenListener(this));
        menu.insert(item, 0);
        while (menu.getItemCount() > 8) {
            menu.remove(8);
        }
        // The recent lists live for the session only: no preference key stores them.
    }

    void saveFile() {
        if (lastSaveName == null) {
            saveAs();
            return;
        }
        saveStory(new File(lastSaveName));
    }

    void saveAs() {
        File file = chooseFile("Save Story As", FileDialog.SAVE, new StoFileFilter(), null);
        if (file == null) {
            return;
        }
        // a name ending in .stp saves a template (the same XML)
        String name = file.getName().toLowerCase();
        // Only .sto and .stp, in any case, are kept: Plot becomes Plot.sto, and Plot.STP stays a
        // template.
        if (!name.endsWith(".sto") && !name.endsWith(".stp")) {
            file = new File(file.getParentFile(), file.getName() + ".sto");
        }
        saveStory(file);
    }

    /** Writes the story to a .sto (or .stp) file; after it the story shows as unmodified. */
    private void saveStory(File file) {
        try {
            StoryDocument.saveFile(file, story, this, previousZoom);
        } catch (Exception e) {
            AppLogger.log(MainFrame.class, e);
            setExtendedState(getExtendedState() & ~ICONIFIED);
            JOptionPane.showMessageDialog(this, "Failed to save the story. " + e.getMessage(),
                    GdMatApp.getWindowTitle(), JOptionPane.ERROR_MESSAGE);
            // A failed save changes nothing: file, name, title and modified state stay as they
            // were, so confirmDiscard still sees the story modified.
            return;
        }
        story.file = file;
        lastSaveName = file.getAbsolutePath();
        canvas.clearModified();
        getRootPane().putClientProperty("Window.documentModified", Boolean.FALSE);
        runOnEventThread(new TitleRunnable(this));
        boolean template = file.getName().toLowerCase().endsWith(".stp");
        addRecent(template ? templateMenu : recentMenu, file, template);
    }

    /** Closes the story: asks about unsaved changes, then starts a new empty story. */
    void closeDocument() {
        if (!confirmDiscard()) {
            return;
        }
        fireStatus("STARTED", Boolean.valueOf(false), Boolean.valueOf(true));
        // A new empty story is built off the event thread, with the same error handler class as at
        // startup.
        Thread create = new Thread(new StartupTaskRunnable(this), "New-Story-Thread");
        create.setUncaughtExceptionHandler(new NewStoryErrorHandler2(this, this));
        create.start();
    }

    /** Imports the boxes of another story file. */
    void importFile() {
        File file = chooseFile("Import Story Data", FileDialog.LOAD, new StoFileFilter(), null);
        if (file == null) {
            return;
        }
        // A cancelled dialog starts neither the busy state nor a thread.
        fireStatus("STARTED", Boolean.valueOf(false), Boolean.valueOf(true));
        Thread importer = new Thread(new ImportTask(this, file), "Import-Story-Thread");
        importer.setUncaughtExceptionHandler(new UncaughtErrorHandler(this));
        importer.start();
    }

    /** Starts the image import task (menu, toolbar). */
    final void startImageImport() {
        fireStatus("STARTED", Boolean.valueOf(false), Boolean.valueOf(true));
        Thread importer = new Thread(new ImageImportTask(this, this), "Image-Import-Thread");
        importer.setUncaughtExceptionHandler(new ImageImportErrorHandler(this, this));
        importer.start();
    }

    /** Asks for an image file and puts it on the canvas in a new image box. */
    void importImage() throws IOException {
        File file = chooseFile("Import Image", FileDialog.LOAD, new ImageFileFilter(), null);
        if (file == null) {
            return;
        }
        importImageFile(file);
    }

    private void importImageFile(File file) throws IOException {
        // importType is only the label shown in the import dialog: the codes for PNG and JPEG get
        // their names, and any other result is labelled GIF.
        int type = ImageSignature.detectType(file);
        importType = type == 102 ? "PNG" : type == 101 ? "JPEG" : "GIF";
        // ImageIO returns null when no installed reader knows the file, which ends the import with
        // an IOException before any box exists.
        BufferedImage image = ImageIO.read(file);
        if (image == null) {
            throw new IOException("The image can not be read.");
        }
        fireStatus("MESSAGE", null, "Importing " + file.getName());
        Point at = nextBoxLocation();
        EditorFrame box = new EditorFrame(at.x, at.y, this, (byte) 0);
        box.file = file;
        // setImage reports IMAGE_PREFERENCE, which shows the ImportImageDialog;
        // the box goes on the canvas after it, so no layout meets the box without its image.
        imageAccepted = true;
        // imageAccepted was just reset to true: if no import dialog is shown the box is still
        // added, and if the dialog is refused the box never reaches placeBox, so no box ID is used
        // up.
        box.editorCanvas.setImage(image);
        if (imageAccepted) {
            addBox(box);
        }
    }

    /** Ends an import: the imported boxes are on the canvas. */
    void finishImport() {
        stopTimer();
        // Only the overview needs the event thread here.
        runOnEventThread(new OverviewRunnable(this));
    }

    /** Opens a dropped story file, or puts dropped images on the canvas. */
    boolean handleDrop(Transferable t, DataFlavor flavor) {
        try {
            // Files are taken in order: a story or template opens and ends the drop at once, even
            // after images already imported; any other file is read as an image, and the first
            // that fails stops the loop with a message, leaving earlier images in place.
            List files = (List) t.getTransferData(flavor);
            boolean done = false;
            for (int i = 0; i < files.size(); i++) {
                File file = (File) files.get(i);
                String name = file.getName().toLowerCase();
                if (name.endsWith(".sto") || name.endsWith(".stp")) {
                    openInThread(file, name.endsWith(".stp"));
                    return true;
                }
                importImageFile(file);
                done = true;
            }
            // An empty drop list gives false.
            return done;
        } catch (Exception e) {
            AppLogger.log(MainFrame.class, e);
            JOptionPane.showMessageDialog(this, "The dropped file can not be opened. " + e.getMessage(),
                    GdMatApp.getWindowTitle(), JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }

    /** Puts copies of the boxes taken by copySelection on the canvas. */
    void addFromOther() {
        // Nothing copied yet: a status note, no dialog.
        if (copiedBoxes.isEmpty()) {
            statusLabel.setText("No boxes copied.");
            return;
        }
        selection.clearSelection();
        Object[] boxes = copiedBoxes.toArray();
        for (int i = 0; i < boxes.length; i++) {
            // Each paste duplicates the copied originals afresh, so pasting twice gives two
            // independent sets; addBox gives each copy a new ID.
            TextBoxEditor copy = (TextBoxEditor) ((TextBoxEditor) boxes[i]).duplicateSelectable();
            copy.setController(this);
            addBox(copy);
        }
    }

    /** Opens the saved story file in the program the system has for it. */
    void launchCurrentStoryExternal(ActionEvent e) {
        // The story's own file comes first, then the last save path; a story never saved, or whose
        // file is gone, gets a message instead.
        File file = story.file != null ? story.file : (lastSaveName != null ? new File(lastSaveName) : null);
        if (file == null || !file.exists()) {
            JOptionPane.showMessageDialog(this, "The story has not been saved yet.",
                    GdMatApp.getWindowTitle(), JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        try {
            Desktop.getDesktop().open(file);
        } catch (Exception ex) {
            AppLogger.log(MainFrame.class, ex);
            JOptionPane.showMessageDialog(this, "No program can open " + file.getName() + ".",
                    GdMatApp.getWindowTitle(), JOptionPane.ERROR_MESSAGE);
        }
    }

    /** The Print dialog explains the four exports and returns the one chosen. */
    void printFile() {
        PrintDialog dialog = new PrintDialog(this);
        dialog.setLocationRelativeTo(this);
        dialog.setVisible(true);
        // Each result code starts one export; any other result, such as closing the dialog, starts
        // nothing.
        switch (dialog.result) {
            case 200:
                startRtfExport();
                break;
            case 201:
                startWebExport();
                break;
            case 202:
                startPngExport();
                break;
            case 203:
                startClipboardExport();
                break;
            default:
                break;
        }
    }

    /** Exports the story for the web into the temporary folder and shows it in the browser. */
    void showPreview() {
        try {
            // Written to the same name in the temporary folder each time, so a new preview
            // overwrites the last; ExitHandler.willExit clears the folder at exit.
            File out = new File(GdMatApp.getTempFile(), "preview.html");
            DocumentExporter.exportHtml(out, story);
            Desktop.getDesktop().browse(out.toURI());
        } catch (Exception e) {
            AppLogger.log(MainFrame.class, e);
            JOptionPane.showMessageDialog(this, "Failed to preview the story. " + e.getMessage(),
                    GdMatApp.getWindowTitle(), JOptionPane.ERROR_MESSAGE);
        }
        // the export reported its progress on the status line
        fireStatus("DONE", Boolean.valueOf(false), Boolean.valueOf(true));
    }

    // ------------------------------------------------------------------
    // Export
    // ------------------------------------------------------------------

    /** Exports to the format the chosen file name ends with (.rtf, .html, .png). */
    void exportFile() {
        // No filter and no extension: the name typed decides the format, in any case, so Story.HTM
        // is exported as HTML and Story.txt only gets a message.
        File file = chooseFile("Export", FileDialog.SAVE, null, null);
        if (file == null) {
            return;
        }
        String name = file.getName().toLowerCase();
        try {
            if (name.endsWith(".rtf")) {
                DocumentExporter.exportRtf(file, story);
            } else if (name.endsWith(".html") || name.endsWith(".htm")) {
                DocumentExporter.exportHtml(file, story);
            } else if (name.endsWith(".png")) {
                ImageIO.write(paintArea(storyArea()), "png", file);
            } else {
                JOptionPane.showMessageDialog(this, "Please name the file .rtf, .html or .png.",
                        GdMatApp.getWindowTitle(), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            statusLabel.setText("Exported " + file.getName());
        } catch (Exception e) {
            AppLogger.log(MainFrame.class, e);
            JOptionPane.showMessageDialog(this, "Failed to export the story. " + e.getMessage(),
                    GdMatApp.getWindowTitle(), JOptionPane.ERROR_MESSAGE);
        }
    }

    /** Same job as exportPng: the whole story as an image. */
    void exportImages() {
        exportPng();
    }

    /** Writes the whole story area (all boxes) as a PNG image. */
    void exportPng() {
        // .png is added when missing, in any case: story gives story.png, and Map.PNG stays.
        File file = chooseFile("Export Story as PNG", FileDialog.SAVE, new ImageFileFilter(), ".png");
        if (file == null) {
            return;
        }
        try {
            ImageIO.write(paintArea(storyArea()), "png", file);
            statusLabel.setText("Exported " + file.getName());
        } catch (Exception e) {
            AppLogger.log(MainFrame.class, e);
            JOptionPane.showMessageDialog(this, "Failed to export the story as PNG image. " + e.getMessage(),
                    GdMatApp.getWindowTitle(), JOptionPane.ERROR_MESSAGE);
        }
    }

    /** Writes the visible canvas area as a PNG image (PngCanvasExportTask). */
    void exportPurePngImage() throws IOException, DocumentException {
        File file = chooseFile("Export as PNG", FileDialog.SAVE, new ImageFileFilter(), ".png");
        if (file == null) {
            // A cancelled dialog throws instead of returning, so the task running this can end
            // without writing a file.
            throw new SaveAbortedException();
        }
        fireStatus("MESSAGE", null, "Exporting " + file.getName());
        // the task runs on its own thread: the canvas is painted on the event thread, which repaints it meanwhile
        VisibleAreaRunnable painter = new VisibleAreaRunnable(this);
        // Waits for the painting on the event thread, then writes the image from the task's own
        // thread.
        runOnEventThread(painter);
        ImageIO.write(painter.image, "png", file);
    }

    /** Copies the visible canvas area to the clipboard as an image (ClipboardExportTask). */
    void exportToClipboard() throws IOException, DocumentException {
        fireStatus("MESSAGE", null, "Copying the story image to the clipboard");
        VisibleAreaRunnable painter = new VisibleAreaRunnable(this); // painted on the event thread, as in exportPurePngImage
        runOnEventThread(painter);
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new ImageSelection(painter.image), null);
    }

    /** Copies the whole story area to the clipboard as an image. */
    void exportClipboard() {
        try {
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new ImageSelection(paintArea(storyArea())), null);
            statusLabel.setText("The story image is on the clipboard.");
        } catch (Exception e) {
            AppLogger.log(MainFrame.class, e);
            JOptionPane.showMessageDialog(this, "Failed to export the story image to clipboard. " + e.getMessage(),
                    GdMatApp.getWindowTitle(), JOptionPane.ERROR_MESSAGE);
        }
    }

    /** Exports the story for the web and packs the page and its images into a ZIP file. */
    void exportAndZip() {
        File zipFile = chooseFile("Export for Web as ZIP", FileDialog.SAVE, null, ".zip");
        if (zipFile == null) {
            return;
        }
        // The page takes the archive's base name: story.zip gives story.html; a name without .zip
        // is used whole.
        String base = zipFile.getName();
        if (base.toLowerCase().endsWith(".zip")) {
            base = base.substring(0, base.length() - 4);
        }
        // A new folder per export, named by the current time, so the export writes into an empty
        // folder and exactly its files go into the archive.
        File folder = new File(GdMatApp.getTempFile(), "zip" + System.currentTimeMillis());
        folder.mkdirs();
        ZipOutputStream zip = null;
        try {
            DocumentExporter.exportHtml(new File(folder, base + ".html"), story);
            zip = new ZipOutputStream(new FileOutputStream(zipFile));
            zipFolder(zip, folder, "");
            // Closed here so a failing close is reported as an export error; zip is set to null so
            // finally does not close it again.
            zip.close();
            zip = null;
            statusLabel.setText("Exported " + zipFile.getName());
        } catch (Exception e) {
            AppLogger.log(MainFrame.class, e);
            JOptionPane.showMessageDialog(this, "Failed to export the story. " + e.getMessage(),
                    GdMatApp.getWindowTitle(), JOptionPane.ERROR_MESSAGE);
        } finally {
            if (zip != null) {
                try { zip.close(); } catch (Exception e) {}
            }
            // The temporary folder is removed whether the export worked or not.
            deleteAll(folder);
        }
    }

    /**
     * Entry names are paths relative to the top folder with / between the parts, as ZIP uses:
     * folder/img/a.png becomes img/a.png; folders themselves get no entry.
     */
    private static void zipFolder(ZipOutputStream zip, File folder, String prefix) throws IOException {
        File[] files = folder.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            if (files[i].isDirectory()) {
                zipFolder(zip, files[i], prefix + files[i].getName() + "/");
                continue;
            }
            zip.putNextEntry(new ZipEntry(prefix + files[i].getName()));
            FileInputStream in = new FileInputStream(files[i]);
            try {
                byte[] buffer = new byte[8192];
                int n;
                // read returns -1 at the end of the file and, with a non-empty buffer, never 0, so
                // > 0 ends the loop exactly there.
                while ((n = in.read(buffer)) > 0) {
                    zip.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            zip.closeEntry();
        }
    }

    static void deleteAll(File file) {
        // Depth first: a folder's contents go before the folder, since File.delete fails on a
        // folder that is not empty; failed deletes are ignored.
        File[] files = file.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            deleteAll(files[i]);
        }
        file.delete();
    }

    void startPngExport() {
        fireStatus("STARTED", Boolean.valueOf(false), Boolean.valueOf(true));
        // The export thread gets an uncaught-exception handler of its own.
        Thread export = new Thread(new PngCanvasExportTask(this), "PNG-Export-Thread");
        export.setUncaughtExceptionHandler(new PngExportErrorHandler(this, this));
        export.start();
    }

    void startRtfExport() {
        // The RTF and web exports differ only in title, filter, extension and which exporter runs.
        startExport("Export RTF", new RtfFileFilter(), ".rtf", false);
    }

    void startWebExport() {
        startExport("Export for Web", new HtmlFileFilter(), ".html", true);
    }

    /** Asks for the file, then runs the RTF or HTML export on its own thread. */
    private void startExport(String title, FilenameFilter filter, String extension, boolean html) {
        // The file is chosen before the busy state starts; cancelling starts nothing.
        File file = chooseFile(title, FileDialog.SAVE, filter, extension);
        if (file == null) {
            return;
        }
        fireStatus("STARTED", Boolean.valueOf(false), Boolean.valueOf(true));
        fireStatus("MESSAGE", null, "Exporting " + file.getName());
        Thread export = new Thread(new ExportRunnable(this, file, html), html ? "Web-Export-Thread" : "RTF-Export-Thread");
        export.start();
    }

    /** The RTF or HTML export of startRtfExport / startWebExport. */
    final void exportDocument(File file, boolean html) {
        try {
            if (html) {
                DocumentExporter.exportHtml(file, story);
            } else {
                DocumentExporter.exportRtf(file, story);
            }
        } catch (final Exception e) {
            // e is final so the Runnable below can show its message.
            AppLogger.log(MainFrame.class, e);
            // the export runs on its own thread: the frame, the dialog and the status belong on the event thread
            runOnEventThread(new Runnable() {
                public void run() {
                    setExtendedState(getExtendedState() & ~ICONIFIED);
                    JOptionPane.showMessageDialog(MainFrame.this, "Failed to export the story. " + e.getMessage(),
                            GdMatApp.getWindowTitle(), JOptionPane.ERROR_MESSAGE);
                }
            });
        }
        // Runs after success and failure alike, ending the busy animation and setting the status
        // line back to Ready.
        runOnEventThread(new Runnable() {
            public void run() {
                stopTimer();
                fireStatus("DONE", Boolean.valueOf(false), Boolean.valueOf(true));
            }
        });
    }

    void startClipboardExport() {
        fireStatus("STARTED", Boolean.valueOf(false), Boolean.valueOf(true));
        Thread export = new Thread(new ClipboardExportTask(this, this), "Clipboard-Export-Thread");
        export.setUncaughtExceptionHandler(new ClipboardExportErrorHandler(this, this));
        export.start();
    }

    /** Stops the busy animation of the status line. */
    void stopTimer() {
        // DONE also ends up here; the status text itself is left to the caller.
        busyTimer.stop();
        setCursor(Cursor.getDefaultCursor());
    }

    /** One step of the busy animation. */
    final void tickStatus() {
        // Cycles through 1, 2, 3 and 0 dots: Working., Working.., Working..., Working.
        busyTicks = (busyTicks + 1) % 4;
        statusLabel.setText(busyMessage + "....".substring(0, busyTicks));
    }

    /** The bounds of all boxes on the canvas, also those past its edges, or null when there are none. */
    private Rectangle boxesBounds() {
        // Only visible text boxes count; their union can start at negative coordinates when boxes
        // were moved past the canvas's top or left edge.
        Rectangle area = null;
        java.awt.Component[] items = canvas.getComponents();
        for (int i = 0; i < items.length; i++) {
            if (items[i] instanceof TextBoxEditor && items[i].isVisible()) {
                area = area == null ? items[i].getBounds() : area.union(items[i].getBounds());
            }
        }
        return area;
    }

    /** The bounds of all boxes on the canvas, or the visible area when there are none. */
    private Rectangle storyArea() {
        Rectangle area = boxesBounds();
        if (area == null) {
            return canvasScroll.getViewport().getViewRect();
        }
        // A 10-pixel margin on each side: boxes spanning (50, 40) to (450, 340) give the area at
        // (40, 30) sized 420 by 320.
        area.grow(10, 10);
        return area;
    }

    /** Paints an area of the canvas into an image. */
    private BufferedImage paintArea(Rectangle area) {
        // At least 1 by 1, since BufferedImage refuses a zero size.
        BufferedImage image = new BufferedImage(Math.max(1, area.width), Math.max(1, area.height), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(canvas.getBackground());
        g.fillRect(0, 0, area.width, area.height);
        // The translation maps the area's top left to the image's origin, so canvas coordinates
        // paint straight into the image.
        g.translate(-area.x, -area.y);
        g.clipRect(area.x, area.y, area.width, area.height); // unclipped, the canvas paints only its own rectangle
        // The selector is hidden so it does not appear in the export, and shown again in finally
        // even if painting fails.
        canvas.selector.setVisible(false);
        try {
            canvas.paint(g);
        } finally {
            canvas.selector.setVisible(true);
            g.dispose();
        }
        return image;
    }

    /**
     * Asks for a file with the AWT file dialog.
     * @param extension added to a saved file name without it (null: none)
     */
    private File chooseFile(String title, int mode, FilenameFilter filter, String extension) {
        // Off the event thread the runnable calls this method again on the event thread and hands
        // back its file.
        if (!SwingUtilities.isEventDispatchThread()) {
            // the tasks ask from their own thread: the dialog belongs on the event thread
            FileChooserRunnable chooser = new FileChooserRunnable(this, title, mode, filter, extension);
            runOnEventThread(chooser);
            return chooser.file;
        }
        FileDialog dialog = new FileDialog(this, title, mode);
        if (filter != null) {
            dialog.setFilenameFilter(filter);
        }
        // Starts in the document.save.dir folder when that property is set.
        String folder = System.getProperty("ih.soft.api.gdmat.app.document.save.dir");
        if (folder != null && folder.length() > 0) {
            dialog.setDirectory(folder);
        }
        dialog.setVisible(true);
        // A cancelled dialog gives null.
        if (dialog.getFile() == null) {
            return null;
        }
        String name = dialog.getFile();
        // The extension is added only when saving and only when the name lacks it in any case: map
        // gives map.png, Map.PNG stays.
        if (extension != null && mode == FileDialog.SAVE && !name.toLowerCase().endsWith(extension)) {
            name += extension;
        }
        return new File(dialog.getDirectory(), name);
    }

    // ------------------------------------------------------------------
    // Zoom and view
    // ------------------------------------------------------------------

    /**
     * Zooms the canvas: "100%".."400%", "active" (the focused box fills the
     * view), "extent" (all boxes fit the view), "resetZoom" (the zoom before
     * the last change).
     */
    void zoomTo(String zoom) {
        // Unknown names keep the current zoom; a name ending in % must hold an integer, so 250%
        // gives 250.
        int amount = currentZoom;
        Rectangle view = canvasScroll.getViewport().getViewRect();
        if (zoom.endsWith("%")) {
            amount = Integer.parseInt(zoom.substring(0, zoom.length() - 1).trim());
        } else if (zoom.equals("active")) {
            TextBoxEditor box = MapCanvas.focusedBox;
            if (box == null || box.getWidth() <= 0 || box.getHeight() <= 0) {
                statusLabel.setText("No box is active.");
                return;
            }
            // Scales the current zoom by the smaller of the two view-to-box ratios: at 100%, a 400
            // by 200 box in an 800 by 600 view gives min(2, 3) times 100, so 200%.
            amount = (int) (currentZoom * Math.min((float) view.width / box.getWidth(), (float) view.height / box.getHeight()));
        } else if (zoom.equals("extent")) {
            Rectangle area = storyArea();
            if (area.width <= 0 || area.height <= 0) {
                return;
            }
            // the boxes' margins and the area's 10 round them keep their size at any zoom
            int fixed = 2 * TextBoxEditor.getMargin() + 20;
            // The fixed part is taken off view and area before the ratio: with a margin of 5,
            // fixed is 30, and a 430 by 330 area in an 830 by 630 view at 100% gives min(800/400,
            // 600/300) times 100, so 200%.
            amount = (int) (currentZoom * Math.min((float) (view.width - fixed) / (area.width - fixed), (float) (view.height - fixed) / (area.height - fixed)));
        } else if (zoom.equals("resetZoom")) {
            amount = previousZoom;
        }
        // The zoom is set through the slider, clamped to its range, so 1000 becomes 400.
        zoomSlider.setValue(Math.max(zoomSlider.getMinimum(), Math.min(zoomSlider.getMaximum(), amount)));
        if (zoom.equals("extent")) {
            Rectangle area = storyArea();
            if (area.x < 0 || area.y < 0) {
                // boxes the wheel or the keys moved past the top or left edge come back, as the canvas moves them
                canvas.scrollItems(Math.min(0, area.x), Math.min(0, area.y));
            }
        }
        if (zoom.equals("active") || zoom.equals("extent")) {
            // the zoomed box (boxes) fill the view: scroll to where they now stand
            canvas.scrollRectToVisible(zoom.equals("active") ? MapCanvas.focusedBox.getBounds() : storyArea());
        }
    }

    /** Zoom keys of the boxes (Ctrl+1..4). */
    void setZoomLevel(String zoom) {
        zoomTo(zoom);
    }

    /** Applies the zoom slider's value to the canvas. */
    void zoomSliderChanged() {
        int amount = zoomSlider.getValue();
        // An unchanged value does nothing, so setZoomSilently, which sets currentZoom first, zooms
        // no box and marks nothing modified.
        if (amount == currentZoom) {
            return;
        }
        try {
            canvas.setZoomAmount(amount);
        } catch (RuntimeException e) {
            AppLogger.log(MainFrame.class, e);
            // A zoom the canvas fails on is logged, and currentZoom, previousZoom and the story
            // keep their values.
            return;
        }
        // previousZoom takes the old zoom, so Previous Zoom swaps between the last two: after 100
        // then 200, resetZoom goes to 100 and previousZoom becomes 200.
        previousZoom = currentZoom;
        currentZoom = amount;
        // Kept in the story, which placeBoxes reads back as zoomIndex.
        story.zoomIndex = amount;
        if (zoomMenuToggle != null) {
            zoomMenuToggle.setText(amount + "%");
        }
        // A zoom change counts as a change to the story.
        canvas.markModified();
        updateOverview();
    }

    /** Scrolls back to the top left corner of the canvas. */
    void resetView() {
        canvasScroll.getViewport().setViewPosition(new Point(0, 0));
        updateOverview();
    }

    /** Shows the visible area and the boxes in the overview. */
    final void updateOverview() {
        // Nothing happens while the overview is hidden through View > Overview or not yet on
        // screen.
        if (overview == null || canvasScroll == null || !overview.isShowing()) {
            return;
        }
        Rectangle view = canvasScroll.getViewport().getViewRect();
        // The overview's view rectangle mirrors the viewport in canvas coordinates.
        overview.selectorX = view.x;
        overview.selectorY = view.y;
        overview.selectorWidth = view.width;
        overview.selectorHeight = view.height;
        try {
            overview.setSelection(story.boxes, null);
        } catch (RuntimeException e) {
            AppLogger.log(MainFrame.class, e);
        }
    }

    // ------------------------------------------------------------------
    // Undo and redo
    // ------------------------------------------------------------------

    void undo() {
        UndoManager manager = focusedUndoManager();
        // The box's CaretTracker undoes, returns the focus to the box's text and resets both undo
        // actions; it does not read its event, so null is passed.
        if (manager != null && manager.canUndo()) {
            // the box's own undo action keeps its undo and redo actions up to date
            MapCanvas.focusedBox.getUndoManager().caretTracker.actionPerformed(null);
        }
        updateUndoButtons();
    }

    void redo() {
        UndoManager manager = focusedUndoManager();
        if (manager != null && manager.canRedo()) {
            // Redo goes through the box's redoTracker in the same way.
            MapCanvas.focusedBox.getUndoManager().redoTracker.actionPerformed(null);
        }
        updateUndoButtons();
    }

    void clearHistory() {
        // Clears every box on the canvas, not only the focused one.
        Object[] boxes = selection.items.toArray();
        for (int i = 0; i < boxes.length; i++) {
            ((TextBoxEditor) boxes[i]).clearHistory();
        }
        updateUndoButtons();
    }

    /** Lists the undo and redo steps of the active box. */
    void showHistory() {
        UndoManager manager = focusedUndoManager();
        if (manager == null) {
            JOptionPane.showMessageDialog(this, "No box is active.", GdMatApp.getWindowTitle(), JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        // Shows only the next undo and redo step of the focused box, not the whole list.
        String text = (manager.canUndo() ? manager.getUndoPresentationName() : "Nothing to undo") + "\n"
                + (manager.canRedo() ? manager.getRedoPresentationName() : "Nothing to redo");
        JOptionPane.showMessageDialog(this, text, GdMatApp.getWindowTitle() + " - Undo History", JOptionPane.INFORMATION_MESSAGE);
    }

    private UndoManager focusedUndoManager() {
        return MapCanvas.focusedBox == null ? null : MapCanvas.focusedBox.getUndoManager();
    }

    final void updateUndoButtons() {
        UndoManager manager = focusedUndoManager();
        // Both buttons are disabled while no box is focused.
        undoButton.setEnabled(manager != null && manager.canUndo());
        redoButton.setEnabled(manager != null && manager.canRedo());
    }

    // ------------------------------------------------------------------
    // Boxes and selection
    // ------------------------------------------------------------------

    /** Adds an empty text box at the visible area's top left. */
    void addEmptyBox() {
        Point at = nextBoxLocation();
        addBox(new TextBoxEditor(at.x, at.y, this));
    }

    /** Adds a new text box and gives it the focus for typing. */
    void addEditorBox() {
        Point at = nextBoxLocation();
        TextBoxEditor box = new TextBoxEditor(at.x, at.y, this);
        addBox(box);
        // Ctrl of Ctrl+Shift+T set multiSelect in the box that had the focus: the new box is selected alone
        selection.multiSelect = false;
        // addBox has finished on the event thread by now, so the box is on the canvas when it asks
        // for the focus.
        box.getEditorPane().requestFocusInWindow();
    }

    private Point nextBoxLocation() {
        Rectangle view = canvasScroll.getViewport().getViewRect();
        // Each new box sits 20 pixels further right and down, going from 180 back to 0.
        newBoxOffset = (newBoxOffset + 20) % 200;
        float scale = currentZoom / 100f;
        // Dividing by the zoom turns the view position into unzoomed box coordinates: view at
        // (400, 300), zoom 200% and offset 40 give (230, 180).
        return new Point((int) ((view.x + 20 + newBoxOffset) / scale), (int) ((view.y + 20 + newBoxOffset) / scale));
    }

    /** Puts a box on the canvas, in the story and in the selection group. */
    private void addBox(TextBoxEditor box) {
        // Waits for the event thread, so the box is placed when this returns.
        runOnEventThread(new AddBoxRunnable(this, box));
    }

    final void placeBox(TextBoxEditor box) {
        // a web export names each image box's picture by the box's ID
        box.setBoxId(++boxCounter);
        canvas.add(box, JLayeredPane.DEFAULT_LAYER, 0); // a new box on top of the boxes it overlaps
        try {
            // A story that refuses the box only logs the error; the box stays on the canvas and
            // joins the selection.
            story.addBox(box);
        } catch (DocumentException e) {
            AppLogger.log(MainFrame.class, e);
        }
        selection.addItem(box);
        // The box is zoomed to the current zoom once it has its place.
        box.setZoom(currentZoom, canvas.getZoomType());
        canvas.revalidate();
        canvas.repaint();
        canvas.markModified();
        updateOverview();
    }

    private void removeBox(TextBoxEditor box) {
        if (box == null) {
            return;
        }
        // A DocumentException from the story is ignored; the box still leaves the selection and
        // the focus.
        try {
            story.removeBox(box);
        } catch (DocumentException e) {
        }
        selection.items.remove(box);
        selection.selected.remove(box);
        // The undo buttons then follow the new focus, disabled if the removed box had it.
        if (MapCanvas.focusedBox == box) {
            MapCanvas.focusedBox = null;
        }
        updateUndoButtons();
        updateOverview();
    }

    /** Moves all boxes so that together they stand in the middle of the visible area. */
    void centerBoxes() {
        // all the boxes, also those dragged past the canvas's left or top edge
        Rectangle area = boxesBounds();
        if (area == null) {
            return;
        }
        java.awt.Component[] items = canvas.getComponents();
        Rectangle view = canvasScroll.getViewport().getViewRect();
        // Shifts all boxes by the offset that centres their union in the view: view (0, 0, 800,
        // 600) and boxes at (100, 50) sized 200 by 100 give dx 200 and dy 200.
        int dx = view.x + (view.width - area.width) / 2 - area.x;
        int dy = view.y + (view.height - area.height) / 2 - area.y;
        for (int i = 0; i < items.length; i++) {
            if (items[i] instanceof TextBoxEditor && items[i].isVisible()) {
                // setLocation moves the component; locationChanged then tells the box about its
                // new place.
                items[i].setLocation(items[i].getX() + dx, items[i].getY() + dy);
                ((TextBoxEditor) items[i]).locationChanged();
            }
        }
        canvas.markModified();
        updateOverview();
    }

    /** Takes the selected boxes (or the active one) for addFromOther. */
    void copySelection() {
        // The selected boxes themselves are kept, not copies; duplicates are made at paste time,
        // so edits between copy and paste appear in what is pasted.
        BoxElement[] boxes = selection.getSelectedItems();
        copiedBoxes.removeAllElements();
        for (int i = 0; i < boxes.length; i++) {
            copiedBoxes.add(boxes[i]);
        }
        // With nothing selected, the focused box is copied instead.
        if (copiedBoxes.isEmpty() && MapCanvas.focusedBox != null) {
            copiedBoxes.add(MapCanvas.focusedBox);
        }
        statusLabel.setText(copiedBoxes.size() + " box(es) copied.");
    }

    void clearSelection() {
        // The focused box also loses its focus, so the toolbar and the undo buttons then act on no
        // box.
        selection.clearSelection();
        if (MapCanvas.focusedBox != null) {
            MapCanvas.focusedBox.clearFocus();
        }
        MapCanvas.focusedBox = null;
        updateUndoButtons();
    }

    /** Erases the text of the selected boxes (or the active one); undoable in each box. */
    void eraseContent() {
        BoxElement[] boxes = selection.getSelectedItems();
        // Nothing selected falls back to the focused box; with neither, nothing is asked.
        if (boxes.length == 0 && MapCanvas.focusedBox != null) {
            boxes = new BoxElement[] { MapCanvas.focusedBox };
        }
        if (boxes.length == 0) {
            return;
        }
        if (JOptionPane.showConfirmDialog(this, "Do you really want to erase the contents of the selected box(es)?",
                GdMatApp.getWindowTitle(), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            return;
        }
        for (int i = 0; i < boxes.length; i++) {
            JTextComponent pane = boxes[i].getEditorPane();
            try {
                // Removes the whole text of each box; a failure in one box is logged and the
                // others are still erased.
                pane.getDocument().remove(0, pane.getDocument().getLength());
            } catch (Exception e) {
                AppLogger.log(MainFrame.class, e);
            }
        }
        canvas.markModified();
    }

    // ------------------------------------------------------------------
    // Dialogs
    // ------------------------------------------------------------------

    void showAbout() {
        // The description, vendor and home page lines appear only when set; the icon is the logo,
        // or the window icon without one.
        String text = "<html><b>" + GdMatApp.getProductName() + " " + GdMatApp.getVersion() + " (Trial)</b><br><br>"
                + (GdMatApp.getDescription() != null ? GdMatApp.getDescription() + "<br><br>" : "")
                + (GdMatApp.getVendor() != null ? GdMatApp.getVendor() + "<br>" : "")
                + (GdMatApp.getHomepage() != null ? GdMatApp.getHomepage() : "") + "</html>";
        JOptionPane.showMessageDialog(this, text, "About " + GdMatApp.getProductName(), JOptionPane.INFORMATION_MESSAGE,
                GdMatApp.getLogo() != null ? GdMatApp.getLogo() : GdMatApp.getIcon());
    }

    void openAbout() {
        showAbout();
    }

    /** There is no help file: the help is on the product's home page. */
    void showHelp() {
        String homepage = GdMatApp.getHomepage();
        // Without a home page, or when no browser opens, a message points to the page instead.
        if (homepage == null || !GdMatApp.openInBrowser(homepage)) {
            JOptionPane.showMessageDialog(this, "Please visit " + (homepage == null ? "the product's home page" : homepage) + " for help.",
                    GdMatApp.getWindowTitle(), JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /** The canvas preferences (also on a right click on the canvas). */
    void showSettings() {
        CanvasPreferencesDialog dialog = new CanvasPreferencesDialog(this);
        dialog.setLocationRelativeTo(this);
        dialog.setVisible(true);
        // Only a result of 1 reapplies the preferences to the window.
        if (dialog.result == 1) {
            refreshWindow();
        }
    }

    /** The default settings of new boxes. */
    void openSettings() {
        showBoxPreferences();
    }

    /** The application preferences. */
    void showApplicationPreferences() {
        PreferencesDialog dialog = new PreferencesDialog(this);
        dialog.setLocationRelativeTo(this);
        dialog.setVisible(true);
        if (dialog.result == 1) {
            refreshWindow();
        }
    }

    void showBoxPreferences() {
        BoxPreferencesDialog dialog = new BoxPreferencesDialog(this);
        dialog.setLocationRelativeTo(this);
        dialog.setVisible(true);
    }

    /** The story properties: size, zoom, box and word counts; Save resizes the canvas. */
    void showStatistics() {
        StoryPropertiesDialog dialog = new StoryPropertiesDialog(this);
        int textBoxes = 0;
        int imageBoxes = 0;
        int words = 0;
        Object[] boxes = story.boxes.toArray();
        for (int i = 0; i < boxes.length; i++) {
            // Image boxes are counted apart; every other box counts as a text box and adds its
            // words.
            if (boxes[i] instanceof EditorFrame) {
                imageBoxes++;
            } else {
                textBoxes++;
                words += ((TextBoxEditor) boxes[i]).countWords();
            }
        }
        dialog.widthSpinner.setValue(Integer.valueOf(canvas.getCanvasWidth()));
        dialog.heightSpinner.setValue(Integer.valueOf(canvas.getCanvasHeight()));
        dialog.zoomText.setText(currentZoom + "%");
        dialog.textBoxText.setText("" + textBoxes);
        dialog.imageBoxText.setText("" + imageBoxes);
        dialog.wordCountText.setText("" + words);
        dialog.setVisible(true);
        if (dialog.result == 1) {
            // Spinner values come back as Number; the new size also becomes the canvas's preferred
            // size so the scroll range follows.
            canvas.setWidth(((Number) dialog.widthSpinner.getValue()).intValue());
            canvas.setHeight(((Number) dialog.heightSpinner.getValue()).intValue());
            canvas.setPreferredSize(new Dimension(canvas.getCanvasWidth(), canvas.getCanvasHeight()));
            canvas.revalidate();
            canvas.markModified();
            updateOverview();
        }
    }

    /** Find. */
    void showFind() {
        showFindDialog(1);
    }

    /** Find and replace. */
    void showReplace() {
        showFindDialog(2);
    }

    /** Search the active box only (on) or all boxes (off). */
    void setLocalMatch(ItemEvent e) {
        localMatch = e.getStateChange() == ItemEvent.SELECTED;
    }

    private void showFindDialog(int type) {
        Vector editors = new Vector();
        // Only the focused box when local search is on and a box is focused, otherwise every box
        // of the story.
        if (localMatch && MapCanvas.focusedBox != null) {
            editors.add(MapCanvas.focusedBox);
        } else {
            editors.addAll(story.boxes);
        }
        if (editors.isEmpty()) {
            JOptionPane.showMessageDialog(this, "There is no box to search.", GdMatApp.getWindowTitle(), JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        // A disposed dialog is replaced; an open one is reused with the new box list.
        if (findDialog == null || !findDialog.isDisplayable()) {
            findDialog = new FindReplaceDialog(this);
        }
        findDialog.setEditors(editors);
        findDialog.setDialogType(type);
        // Starts at the focused box, else at the first box in the list.
        findDialog.selectEditor(MapCanvas.focusedBox != null ? MapCanvas.focusedBox : (TextBoxEditor) editors.get(0));
        findDialog.showDialog();
    }

    /**
     * Shows the image import dialog for a new image (IMAGE_PREFERENCE, from
     * ImagePane.setImage) and hands its choices back in the settings
     * (dimension = image size, color = background, sizeLimit = size limit).
     */
    private void showImageImport(ImageSettings settings) {
        ImportImageDialog dialog = new ImportImageDialog(this);
        // importType was set by importImageFile just before setImage fired this event.
        dialog.typeText.setText(importType);
        if (settings.dimension != null) {
            dialog.widthText.setText("" + settings.dimension.width);
            dialog.heightText.setText("" + settings.dimension.height);
        }
        if (settings.color != null) {
            dialog.setBackground(settings.color);
        }
        dialog.setVisible(true);
        // Runs after any close of the dialog: the colour and the width spinner's value are written
        // back even when the image was refused, and only imageAccepted records the choice.
        imageAccepted = dialog.result == 1;
        settings.color = dialog.getBackground();
        settings.sizeLimit = ((Number) dialog.widthSpinner.getValue()).intValue();
    }

    // ------------------------------------------------------------------
    // Mouse and item handlers
    // ------------------------------------------------------------------

    /** Zoom-out button held down: zooms out step by step. */
    void pressLeftButton(MouseEvent e) {
        if (e.getSource() == canvas) {
            // A press on the canvas only records the modifier, Meta on the Mac and Ctrl elsewhere;
            // a press from any other source zooms out by 10 at once and then repeats.
            canvasTool.modifierDown = GdMatApp.isMac() ? e.isMetaDown() : e.isControlDown();
            return;
        }
        startZoomRepeat(-10);
    }

    void releaseLeftButton(MouseEvent e) {
        if (e.getSource() == canvas) {
            // Ctrl (Cmd) + click on the canvas adds a text box there
            if (canvasTool.modifierDown && SwingUtilities.isLeftMouseButton(e)) {
                canvasTool.modifierDown = false;
                float scale = currentZoom / 100f;
                TextBoxEditor box = new TextBoxEditor((int) (e.getX() / scale), (int) (e.getY() / scale), this);
                addBox(box);
            }
            return;
        }
        // Any other source ends the hold-to-zoom repeat.
        stopZoomRepeat();
    }

    /** Zoom-in button held down: zooms in step by step. */
    void pressRightButton(MouseEvent e) {
        if (e.getSource() == canvas) {
            // A press on the canvas takes the keyboard focus; any other source zooms in by 10 at
            // once and then repeats.
            canvas.requestFocusInWindow();
            return;
        }
        startZoomRepeat(10);
    }

    void releaseRightButton(MouseEvent e) {
        stopZoomRepeat();
    }

    /** Middle button on the canvas: drag to scroll. */
    void centerMousePressed(MouseEvent e) {
        if (SwingUtilities.isMiddleMouseButton(e)) {
            // Only the middle button starts a drag; the scroll happens once, at the release.
            panStart = e.getPoint();
            canvas.setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
        }
    }

    void centerMouseReleased(MouseEvent e) {
        if (panStart != null && SwingUtilities.isMiddleMouseButton(e)) {
            Point position = canvasScroll.getViewport().getViewPosition();
            // Scrolls against the drag, then clamps to the canvas: from view (0, 0), a drag from
            // (500, 300) to (400, 250) gives (100, 50); on a canvas narrower than the viewport the
            // upper limit drops below 0 and x stays 0.
            position.translate(panStart.x - e.getX(), panStart.y - e.getY());
            position.x = Math.max(0, Math.min(position.x, canvas.getWidth() - canvasScroll.getViewport().getWidth()));
            position.y = Math.max(0, Math.min(position.y, canvas.getHeight() - canvasScroll.getViewport().getHeight()));
            canvasScroll.getViewport().setViewPosition(position);
            panStart = null;
            canvas.setCursor(Cursor.getDefaultCursor());
        }
    }

    /** Pressing the status line shows where the log files are. */
    void developmentMousePressed(MouseEvent e) {
        // The press puts the log folder into the tooltip, the release into the status text itself.
        statusLabel.setToolTipText("Log folder: " + GdMatApp.getLogFolder().getAbsolutePath());
    }

    void developmentMouseReleased(MouseEvent e) {
        statusLabel.setText("Log folder: " + GdMatApp.getLogFolder().getAbsolutePath());
    }

    /** The zoom toggle button: opens the zoom menu under it. */
    void zoomToggleChanged(ItemEvent e) {
        // Only selection opens the popup; deselection does nothing.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            zoomPopup.show(zoomMenuToggle, 0, zoomMenuToggle.getHeight());
        }
    }

    /** View > Overview: shows or hides the overview. */
    void overviewToggleChanged(ItemEvent e) {
        overview.setVisible(e.getStateChange() == ItemEvent.SELECTED);
        updateOverview();
    }

    private void startZoomRepeat(int step) {
        // One step at once, then after 400 ms a step every 150 ms; the slider clamps the value, so
        // at 400 further zoom-in steps stay at 400.
        zoomSlider.setValue(zoomSlider.getValue() + step);
        // Any earlier repeat is stopped first, so only one timer runs.
        stopZoomRepeat();
        zoomRepeat = new Timer(150, new ZoomStepListener(this, step));
        zoomRepeat.setInitialDelay(400);
        zoomRepeat.start();
    }

    private void stopZoomRepeat() {
        if (zoomRepeat != null) {
            zoomRepeat.stop();
            zoomRepeat = null;
        }
    }

    final void zoomStep(int step) {
        zoomSlider.setValue(zoomSlider.getValue() + step);
    }

    /** Runs on the event thread and waits for it; errors come back as RuntimeExceptions. */
    private static void runOnEventThread(Runnable task) {
        // On the event thread the task runs directly, since invokeAndWait may not be called from
        // it.
        if (SwingUtilities.isEventDispatchThread()) {
            task.run();
            return;
        }
        try {
            // Blocks until the task has run; its exceptions come back wrapped and are unwrapped
            // below, so callers see the task's own RuntimeException or Error.
            SwingUtilities.invokeAndWait(task);
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            // A checked cause is wrapped in an IllegalStateException.
            throw new IllegalStateException(cause);
        } catch (InterruptedException e) {
            // An interrupt restores the thread's interrupted flag and returns, possibly before the
            // task ran.
            Thread.currentThread().interrupt();
        }
    }

    // ------------------------------------------------------------------
    // Small helpers of the window
    // ------------------------------------------------------------------

    /** An image on the clipboard. */
    private static final class ImageSelection implements Transferable {
        private final Image image;

        ImageSelection(Image image) {
            this.image = image;
        }

        public DataFlavor[] getTransferDataFlavors() {
            // Offers the image in the one standard image flavor only; any other flavor throws
            // UnsupportedFlavorException.
            return new DataFlavor[] { DataFlavor.imageFlavor };
        }

        public boolean isDataFlavorSupported(DataFlavor flavor) {
            return DataFlavor.imageFlavor.equals(flavor);
        }

        public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
            if (!isDataFlavorSupported(flavor)) {
                throw new UnsupportedFlavorException(flavor);
            }
            return image;
        }
    }

    /** Image files the import accepts (PNG, JPEG, GIF). */
    private static final class ImageFileFilter implements FilenameFilter {
        public boolean accept(File dir, String name) {
            // Filters by name only, in any case; the content is checked at import.
            String lower = name.toLowerCase();
            return lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".gif");
        }
    }

    private static final class StatusTickListener implements ActionListener {
        private final MainFrame frame;
        StatusTickListener(MainFrame frame) { this.frame = frame; }
        public void actionPerformed(ActionEvent e) { frame.tickStatus(); }
    }

    private static final class AutoSaveListener implements ActionListener {
        private final MainFrame frame;
        AutoSaveListener(MainFrame frame) { this.frame = frame; }
        public void actionPerformed(ActionEvent e) { frame.autoSave(); }
    }

    private static final class ZoomStepListener implements ActionListener {
        private final MainFrame frame;
        private final int step;
        /**
         * The step is fixed for each timer: -10 for zoom-out, 10 for zoom-in.
         */
        ZoomStepListener(MainFrame frame, int step) { this.frame = frame; this.step = step; }
        public void actionPerformed(ActionEvent e) { frame.zoomStep(step); }
    }

    /** Menus and buttons that have no listener class of their own. */
    private static final class ExitMenuListener implements ActionListener {
        private final MainFrame frame;
        ExitMenuListener(MainFrame frame) { this.frame = frame; }
        public void actionPerformed(ActionEvent e) { frame.closeWindow(); }
    }

    private static final class OpenTemplateListener implements ActionListener {
        private final MainFrame frame;
        OpenTemplateListener(MainFrame frame) { this.frame = frame; }
        public void actionPerformed(ActionEvent e) { frame.openTemplate(); }
    }

    private static final class ImageImportListener implements ActionListener {
        private final MainFrame frame;
        ImageImportListener(MainFrame frame) { this.frame = frame; }
        public void actionPerformed(ActionEvent e) { frame.startImageImport(); }
    }

    /** Keeps the grid combo on the spinner's value, before GridSpacingChangeListener reads it. */
    private static final class GridSpinnerSync implements javax.swing.event.ChangeListener {
        private final MainFrame frame;
        GridSpinnerSync(MainFrame frame) { this.frame = frame; }
        public void stateChanged(javax.swing.event.ChangeEvent e) {
            // The spinner's value is added at the end of the combo when missing, then selected: 15
            // goes after 100.
            Object value = frame.gridControls.spaceSpinner.getValue();
            // A combo built from an array has a DefaultComboBoxModel, which this cast relies on.
            javax.swing.DefaultComboBoxModel model = (javax.swing.DefaultComboBoxModel) frame.gridSpacingCombo.getModel();
            if (model.getIndexOf(value) < 0) {
                model.addElement(value);
            }
            frame.gridSpacingCombo.setSelectedItem(value);
        }
    }

    private static final class OverviewRefreshListener implements javax.swing.event.ChangeListener {
        private final MainFrame frame;
        OverviewRefreshListener(MainFrame frame) { this.frame = frame; }
        public void stateChanged(javax.swing.event.ChangeEvent e) { frame.updateOverview(); }
    }

    private static final class NewDocumentRunnable implements Runnable {
        private final MainFrame frame;
        NewDocumentRunnable(MainFrame frame) { this.frame = frame; }
        public void run() { frame.resetDocument(); }
    }

    private static final class LoadIntoCanvasRunnable implements Runnable {
        private final MainFrame frame;
        private final StoryDocument loaded;
        LoadIntoCanvasRunnable(MainFrame frame, StoryDocument loaded) { this.frame = frame; this.loaded = loaded; }
        public void run() { frame.placeBoxes(loaded); }
    }

    private static final class AddBoxRunnable implements Runnable {
        private final MainFrame frame;
        private final TextBoxEditor box;
        AddBoxRunnable(MainFrame frame, TextBoxEditor box) { this.frame = frame; this.box = box; }
        public void run() { frame.placeBox(box); }
    }

    private static final class FileChooserRunnable implements Runnable {
        private final MainFrame frame;
        private final String title;
        private final int mode;
        private final FilenameFilter filter;
        private final String extension;
        /**
         * Filled in run; read by chooseFile once invokeAndWait has returned.
         */
        File file;
        FileChooserRunnable(MainFrame frame, String title, int mode, FilenameFilter filter, String extension) {
            this.frame = frame; this.title = title; this.mode = mode; this.filter = filter; this.extension = extension;
        }
        public void run() { file = frame.chooseFile(title, mode, filter, extension); }
    }

    private static final class VisibleAreaRunnable implements Runnable {
        private final MainFrame frame;
        /**
         * Filled in run; the exports read it after runOnEventThread returns.
         */
        BufferedImage image;
        VisibleAreaRunnable(MainFrame frame) { this.frame = frame; }
        /**
         * Paints only the part of the canvas currently visible.
         */
        public void run() { image = frame.paintArea(frame.canvasScroll.getViewport().getViewRect()); }
    }

    private static final class UndoButtonsRunnable implements Runnable {
        private final MainFrame frame;
        UndoButtonsRunnable(MainFrame frame) { this.frame = frame; }
        public void run() { frame.updateUndoButtons(); }
    }

    private static final class TitleRunnable implements Runnable {
        private final MainFrame frame;
        TitleRunnable(MainFrame frame) { this.frame = frame; }
        public void run() { frame.refreshTitle(); }
    }

    private static final class OverviewRunnable implements Runnable {
        private final MainFrame frame;
        OverviewRunnable(MainFrame frame) { this.frame = frame; }
        public void run() { frame.updateOverview(); }
    }

    private static final class ExportRunnable implements Runnable {
        private final MainFrame frame;
        private final File file;
        private final boolean html;
        ExportRunnable(MainFrame frame, File file, boolean html) { this.frame = frame; this.file = file; this.html = html; }
        public void run() { frame.exportDocument(file, html); }
    }
}
