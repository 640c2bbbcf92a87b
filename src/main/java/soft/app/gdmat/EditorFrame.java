/*
 * Implements an image box on the map canvas: a bordered frame that can be resized and moved, with
 * an ImagePane (editorCanvas) in the centre that draws a picture. Styling, rotation and flip state
 * can be undone, and the box can be exported to HTML. The constructor builds a popup menu, a
 * border-size spinner and eight edge and corner handle panels around a container panel that holds
 * the canvas, and gives each a listener object built with this frame. It then creates the
 * StateEditable snapshots and the undo manager before it applies the initial colours and border.
 * Property setters wrap each change in a StateEdit and post it to undoManager;
 * openPropertiesDialog copies the state into an ImageFormatDialog and writes back only the values
 * that changed. The *Dragged methods turn screen coordinates into new bounds and record lastWidth,
 * lastHeight and resizing, which resizeHandleReleased uses to snap to the parent's grid; the
 * container* methods move every selected box of the selection group together.
 */
package soft.app.gdmat;

import java.awt.AlphaComposite;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;

import javax.imageio.ImageIO;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JColorChooser;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSpinner;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.event.UndoableEditEvent;
import javax.swing.plaf.UIResource;
import javax.swing.undo.StateEdit;
import javax.swing.undo.StateEditable;

/**
 * Many fields used below are not declared here and are inherited from TextBoxEditor: canvasColor,
 * borderColor, borderWidth, rotation, the flip and 90-degree flags, selected, layerPosition,
 * lastWidth, lastHeight, resizing, pointerDown, pressed, moved, undoManager, selectionGroup,
 * controller and colorDialog. Several of them, the flips, rotation and opacity among them, are
 * mirrored into editorCanvas fields by the setters, so the two copies stay equal only when changes
 * go through those setters.
 */
public final class EditorFrame extends TextBoxEditor {

    /**
     * Set by loadRtf to the body text (all lines after the header, minus the last two characters),
     * copied by reference into duplicates and cleared by onUpdate.
     */
    private String htmlBody = null;
    /**
     * openPropertiesDialog calls file.getAbsolutePath() without a null check, so this must be set
     * before the dialog is opened; a duplicate shares the same File object.
     */
    public File file = null;
    /**
     * Created lazily on the first openPropertiesDialog call and reused for every later call, so
     * dialog state left over from one showing is overwritten field by field before the next.
     */
    private ImageFormatDialog propertiesDialog = null;
    /**
     * These snapshot objects are built in the constructor; openPropertiesDialog wraps a StateEdit
     * around each of them so that a rotation, 90-degree turn or flip can be undone.
     */
    private StateEditable rotationEdit = null;
    private StateEditable clockwiseEdit = null;
    private StateEditable counterClockwiseEdit = null;
    private StateEditable horizontalFlipEdit = null;
    private StateEditable verticalFlipEdit = null;
    /**
     * Starts empty, is edited through the dialog's webText field, and is escaped and written into
     * the alt attribute by toHtml.
     */
    private String altText = "";
    private JLabel borderSizeLabel2;
    /**
     * Its model only allows 0 or 1, and setBorderWidth writes every new width back into it.
     */
    protected JSpinner borderWidthSpinner;
    private JMenuItem backColorItem;
    private JPanel bottomBar2;
    private JMenuItem borderColorItem2;
    private JPanel borderWidthPanel;
    protected JPanel containerPanel2;
    private JPopupMenu contextMenu;
    /**
     * Holds the image and its transform state (pan, scale, alignment, flips, rotation, opacity).
     * Nearly every method dereferences it, and onUpdate sets it to null.
     */
    public ImagePane editorCanvas;
    private JMenuItem formatItem2;
    private JMenuItem generalPrefItem;
    private JPopupMenu.Separator separator1;
    private JPopupMenu.Separator separator2;
    private JPanel leftBar2;
    private JPanel leftBottomCorner2;
    private JPanel leftTopCorner2;
    private JPanel midBottomEdge2;
    private JPanel midTopEdge2;
    private JLabel pxLabel4;
    private JPanel rightBar2;
    private JPanel rightBottomCorner2;
    private JPanel rightTopCorner2;
    private JCheckBoxMenuItem sameAsCanvasItem2;
    protected JCheckBoxMenuItem showBorderCheck;
    private JPanel topBar2;

    /**
     * Used only by duplicateFrame. It passes no MainFrame, and the copy gets the original's
     * controller assigned afterwards.
     */
    private EditorFrame(final int x, final int y) {
        this(x, y, null, (byte) 0);
    }

    public EditorFrame(final int x, final int y, final MainFrame mainFrame, final byte un) {
        this(x, y, mainFrame);
    }

    /**
     * The order of steps matters. The components are created, configured and laid out first. The
     * StateEditable objects and the undo manager follow, because setBorderColor, setBorderWidth
     * and setCanvasColor, called near the end, build StateEdits from borderColorState,
     * borderWidthState and backgroundState and post them to undoManager once editorCanvas exists.
     * The key bindings go in last, and the undo history is then discarded.
     */
    private EditorFrame(final int x, final int y, final MainFrame mainFrame) {
        super(x, y, mainFrame);
        contextMenu = new JPopupMenu();

        GroupLayout groupLayout;
        borderColorItem2 = new JMenuItem();
        backColorItem = new JMenuItem();
        sameAsCanvasItem2 = new JCheckBoxMenuItem();
        separator1 = new JPopupMenu.Separator();

        formatItem2 = new JMenuItem();
        separator2 = new JPopupMenu.Separator();


        generalPrefItem = new JMenuItem();
        borderWidthPanel = new JPanel();

        borderSizeLabel2 = new JLabel();
        borderWidthSpinner = new JSpinner();
        pxLabel4 = new JLabel();
        showBorderCheck = new JCheckBoxMenuItem();
        topBar2 = new EmptyPanel();

        leftTopCorner2 = new TopLeftCornerPreview(this);
        midTopEdge2 = new BottomBorderPreview(this);

        rightTopCorner2 = new OvalBorderPreview(this);
        leftBar2 = new RightBorderPreview(this);

        bottomBar2 = new BlankPanel();


        leftBottomCorner2 = new TopRightBorderPreview(this);

        midBottomEdge2 = new TopBorderPreview(this);

        rightBottomCorner2 = new CornerBorderPreview(this);

        rightBar2 = new LeftBorderPreview(this);

        containerPanel2 = new TransparentPanel(this);

        editorCanvas = new ImagePane();

        contextMenu.setName("contextMenu");

        // The menu icons are loaded from the classpath at construction time, so each resource path
        // must exist in the built jar.
        borderColorItem2.setIcon(new ImageIcon(getClass().getResource("/ih/soft/app/gui/component/resources/borderColor_r.png"))); // NOI18N
        borderColorItem2.setMnemonic('B');
        borderColorItem2.setText("Border Color");
        borderColorItem2.setHorizontalAlignment(SwingConstants.LEFT);
        borderColorItem2.setIconTextGap(5);
        borderColorItem2.setName("brdrItem"); // NOI18N
        borderColorItem2.setRolloverEnabled(true);
        borderColorItem2.addActionListener(new EditorActionRelayOne(this));

        contextMenu.add(borderColorItem2);

        contextMenu.add(showBorderCheck);

        backColorItem.setIcon(new ImageIcon(getClass().getResource("/ih/soft/app/gui/component/resources/backColor_r.png"))); // NOI18N
        backColorItem.setMnemonic('A');
        backColorItem.setText("Background Color");
        backColorItem.setHorizontalAlignment(SwingConstants.LEFT);
        backColorItem.setIconTextGap(5);
        backColorItem.setName("bgColorItem");
        backColorItem.setPreferredSize(new Dimension(123, 25));
        backColorItem.setRolloverEnabled(true);
        backColorItem.addActionListener(new EditorActionRelayTwo(this));

        contextMenu.add(backColorItem);

        sameAsCanvasItem2.setMnemonic('S');
        sameAsCanvasItem2.setText("Same as Canvas Color");
        sameAsCanvasItem2.setHorizontalAlignment(SwingConstants.LEFT);
        sameAsCanvasItem2.setIconTextGap(5);

        sameAsCanvasItem2.setName("sameAsItem");
        sameAsCanvasItem2.setRolloverEnabled(true);
        // The initial tick comes from a system property. If the property is unset, "" + null gives
        // the string "null", which parses to false. It is set before the item listener is added on
        // the next line, so this initial value does not reach that listener.
        sameAsCanvasItem2.setSelected(Boolean.parseBoolean("" + System.getProperty("ih.soft.api.gdmat.app.box.same.color")));
        sameAsCanvasItem2.addItemListener(new EditorItemRelayOne(this));
        contextMenu.add(sameAsCanvasItem2);

        separator1.setName("jSeparator1");
        contextMenu.add(separator1);

        formatItem2.setIcon(new ImageIcon(getClass().getResource("/ih/soft/app/gui/component/resources/image_pref.png"))); // NOI18N
        formatItem2.setMnemonic('F');
        formatItem2.setText("Format Image Box");
        formatItem2.setHorizontalAlignment(SwingConstants.LEFT);
        formatItem2.setIconTextGap(5);

        formatItem2.setName("formatItem");
        formatItem2.setRolloverEnabled(true);
        formatItem2.addActionListener(new EditorActionRelayThree(this));
        contextMenu.add(formatItem2);

        separator2.setName("jSeparator2");
        contextMenu.add(separator2);

        generalPrefItem.setIcon(new ImageIcon(getClass().getResource("/ih/soft/app/gui/component/resources/preference.png"))); // NOI18N
        generalPrefItem.setMnemonic('G');
        generalPrefItem.setText("General Box Preference");
        generalPrefItem.setHorizontalAlignment(SwingConstants.LEFT);
        generalPrefItem.setIconTextGap(5);

        generalPrefItem.setName("generalPrefItem");
        generalPrefItem.setRolloverEnabled(true);
        generalPrefItem.addActionListener(new EditorActionRelayFour(this));
        contextMenu.add(generalPrefItem);

        borderWidthPanel.setName("brdrWidthItem"); // NOI18N
        borderWidthPanel.setOpaque(false);

        borderSizeLabel2.setDisplayedMnemonic('D');
        borderSizeLabel2.setLabelFor(borderWidthSpinner);
        borderSizeLabel2.setText("Border Size:");
        borderSizeLabel2.setName("bWidthLabel"); // NOI18N

        // The model is (value 0, minimum 0, maximum 1, step 1), so the spinner steps only between
        // no border and a one-pixel border.
        borderWidthSpinner.setModel(new SpinnerNumberModel(0, 0, 1, 1));
        borderWidthSpinner.setName("bWidthSpinner"); // NOI18N
        borderWidthSpinner.addChangeListener(new EditorChangeRelay(this));

        pxLabel4.setText("px");
        pxLabel4.setName("pxLabel"); // NOI18N

        // The label is indented 46 px, and the spinner is fixed at 48 px wide between the label
        // and the "px" text. Vertically the three sit centred with 2 px above and below.
        groupLayout = new GroupLayout(borderWidthPanel);
        borderWidthPanel.setLayout(groupLayout);
        groupLayout.setHorizontalGroup(
                groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(groupLayout.createSequentialGroup().addGap(46, 46, 46).addComponent(borderSizeLabel2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(borderWidthSpinner, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(pxLabel4).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        groupLayout.setVerticalGroup(
                groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(groupLayout.createSequentialGroup().addGap(2, 2, 2).addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(borderWidthSpinner).addComponent(borderSizeLabel2, GroupLayout.DEFAULT_SIZE, 20, Short.MAX_VALUE).addComponent(pxLabel4, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 20, Short.MAX_VALUE)).addGap(2, 2, 2)));

        showBorderCheck.setText("Show Border");
        showBorderCheck.setHorizontalAlignment(SwingConstants.LEFT);
        showBorderCheck.setIconTextGap(5);

        showBorderCheck.setName("showBrdrCheck");
        showBorderCheck.setRolloverEnabled(true);
        showBorderCheck.addItemListener(new EditorItemRelayTwo(this));

        // The handle panels configured below form a BorderLayout ring around containerPanel2:
        // topBar2 and bottomBar2 each hold a corner, an edge and a corner, and leftBar2 and
        // rightBar2 fill the sides.
        setName("Form");
        addComponentListener(new ResizeAdapter(this));

        setLayout(new BorderLayout());

        // setBarColor later replaces this background on all four bar panels.
        topBar2.setBackground(new Color(176, 196, 222));
        topBar2.setFocusable(false);
        topBar2.setName("topBar");
        topBar2.setOpaque(false);

        leftTopCorner2.setCursor(new Cursor(Cursor.NW_RESIZE_CURSOR));
        leftTopCorner2.setFocusable(false);
        // resizeHandleReleased decides how to snap by matching the source panel's name against
        // "left_top", "mid_top", "right_top", "leftBar", "rightBar", "left_bottom", "mid_bottom"
        // and "right_bottom", so renaming any handle disables its snapping.
        leftTopCorner2.setName("left_top"); // NOI18N
        leftTopCorner2.setOpaque(false);
        leftTopCorner2.addMouseListener(new EditorMouseAdapterOne(this));
        leftTopCorner2.addMouseMotionListener(new EditorMouseMotionOne(this));

        // Corners are 10 by 10 px, and top and bottom edges prefer 380 px wide and 10 px high;
        // each size can grow up to Short.MAX_VALUE.
        GroupLayout leftTopCorner2Layout = new GroupLayout(leftTopCorner2);
        leftTopCorner2.setLayout(leftTopCorner2Layout);
        leftTopCorner2Layout.setHorizontalGroup(
                leftTopCorner2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 10, Short.MAX_VALUE));
        leftTopCorner2Layout.setVerticalGroup(
                leftTopCorner2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 10, Short.MAX_VALUE));

        midTopEdge2.setCursor(new Cursor(Cursor.N_RESIZE_CURSOR));
        midTopEdge2.setFocusable(false);
        midTopEdge2.setName("mid_top"); // NOI18N
        midTopEdge2.setOpaque(false);
        midTopEdge2.addMouseListener(new EditorMouseAdapterTwo(this));
        midTopEdge2.addMouseMotionListener(new EditorMouseMotionTwo(this));

        GroupLayout midTopEdge2Layout = new GroupLayout(midTopEdge2);
        midTopEdge2.setLayout(midTopEdge2Layout);
        midTopEdge2Layout.setHorizontalGroup(
                midTopEdge2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 380, Short.MAX_VALUE));
        midTopEdge2Layout.setVerticalGroup(
                midTopEdge2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 10, Short.MAX_VALUE));

        rightTopCorner2.setCursor(new Cursor(Cursor.NE_RESIZE_CURSOR));
        rightTopCorner2.setFocusable(false);
        rightTopCorner2.setName("right_top"); // NOI18N
        rightTopCorner2.setOpaque(false);
        rightTopCorner2.addMouseListener(new EditorMouseAdapterThree(this));
        rightTopCorner2.addMouseMotionListener(new EditorMouseMotionThree(this));

        GroupLayout rightTopCorner2Layout = new GroupLayout(rightTopCorner2);
        rightTopCorner2.setLayout(rightTopCorner2Layout);
        rightTopCorner2Layout.setHorizontalGroup(
                rightTopCorner2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 10, Short.MAX_VALUE));
        rightTopCorner2Layout.setVerticalGroup(
                rightTopCorner2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 10, Short.MAX_VALUE));

        GroupLayout topBar2Layout = new GroupLayout(topBar2);
        topBar2.setLayout(topBar2Layout);
        topBar2Layout.setHorizontalGroup(
                topBar2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(topBar2Layout.createSequentialGroup().addComponent(leftTopCorner2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(midTopEdge2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(rightTopCorner2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));
        topBar2Layout.setVerticalGroup(
                topBar2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(leftTopCorner2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(midTopEdge2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(rightTopCorner2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));

        // The top and bottom bars span the full width, so their corner panels sit above and below
        // the side bars.
        add(topBar2, BorderLayout.NORTH);

        leftBar2.setBackground(new Color(176, 196, 222));
        leftBar2.setCursor(new Cursor(Cursor.W_RESIZE_CURSOR));
        leftBar2.setFocusable(false);
        leftBar2.setName("leftBar");
        leftBar2.setOpaque(false);
        leftBar2.addMouseListener(new EditorMouseAdapterOne(this));
        leftBar2.addMouseMotionListener(new LeftBarMouseMotion(this));

        GroupLayout leftBar2Layout = new GroupLayout(leftBar2);
        leftBar2.setLayout(leftBar2Layout);
        leftBar2Layout.setHorizontalGroup(
                leftBar2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 10, Short.MAX_VALUE));
        leftBar2Layout.setVerticalGroup(
                leftBar2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 280, Short.MAX_VALUE));

        add(leftBar2, BorderLayout.WEST);

        bottomBar2.setBackground(new Color(176, 196, 222));
        bottomBar2.setFocusable(false);
        bottomBar2.setName("bottomBar");
        bottomBar2.setOpaque(false);

        leftBottomCorner2.setCursor(new Cursor(Cursor.SW_RESIZE_CURSOR));
        leftBottomCorner2.setFocusable(false);
        leftBottomCorner2.setName("left_bottom"); // NOI18N
        leftBottomCorner2.setOpaque(false);
        leftBottomCorner2.addMouseListener(new EditorMouseAdapterOne(this));
        leftBottomCorner2.addMouseMotionListener(new LeftBottomMouseMotion(this));

        GroupLayout leftBottomCorner2Layout = new GroupLayout(leftBottomCorner2);
        leftBottomCorner2.setLayout(leftBottomCorner2Layout);
        leftBottomCorner2Layout.setHorizontalGroup(
                leftBottomCorner2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 10, Short.MAX_VALUE));
        leftBottomCorner2Layout.setVerticalGroup(
                leftBottomCorner2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 10, Short.MAX_VALUE));

        midBottomEdge2.setCursor(new Cursor(Cursor.S_RESIZE_CURSOR));
        midBottomEdge2.setFocusable(false);
        midBottomEdge2.setName("mid_bottom"); // NOI18N
        midBottomEdge2.setOpaque(false);
        midBottomEdge2.addMouseListener(new EditorMouseAdapterOne(this));
        midBottomEdge2.addMouseMotionListener(new MidBottomMouseMotion(this));

        GroupLayout midBottomEdge2Layout = new GroupLayout(midBottomEdge2);
        midBottomEdge2.setLayout(midBottomEdge2Layout);
        midBottomEdge2Layout.setHorizontalGroup(
                midBottomEdge2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 380, Short.MAX_VALUE));
        midBottomEdge2Layout.setVerticalGroup(
                midBottomEdge2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 10, Short.MAX_VALUE));

        rightBottomCorner2.setCursor(new Cursor(Cursor.SE_RESIZE_CURSOR));
        rightBottomCorner2.setFocusable(false);
        rightBottomCorner2.setName("right_bottom"); // NOI18N
        rightBottomCorner2.setOpaque(false);
        rightBottomCorner2.addMouseListener(new EditorMouseAdapterOne(this));
        rightBottomCorner2.addMouseMotionListener(new ShapeDragListener(this));

        GroupLayout rightBottomCorner2Layout = new GroupLayout(rightBottomCorner2);
        rightBottomCorner2.setLayout(rightBottomCorner2Layout);
        rightBottomCorner2Layout.setHorizontalGroup(
                rightBottomCorner2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 10, Short.MAX_VALUE));
        rightBottomCorner2Layout.setVerticalGroup(
                rightBottomCorner2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 10, Short.MAX_VALUE));

        GroupLayout bottomBar2Layout = new GroupLayout(bottomBar2);
        bottomBar2.setLayout(bottomBar2Layout);
        bottomBar2Layout.setHorizontalGroup(
                bottomBar2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(bottomBar2Layout.createSequentialGroup().addComponent(leftBottomCorner2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(midBottomEdge2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(rightBottomCorner2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));
        bottomBar2Layout.setVerticalGroup(
                bottomBar2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(leftBottomCorner2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(midBottomEdge2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(rightBottomCorner2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));

        add(bottomBar2, BorderLayout.SOUTH);

        rightBar2.setBackground(new Color(176, 196, 222));
        rightBar2.setCursor(new Cursor(Cursor.E_RESIZE_CURSOR));
        rightBar2.setFocusable(false);
        rightBar2.setName("rightBar");
        rightBar2.setOpaque(false);
        rightBar2.addMouseListener(new ShapePressListener(this));
        rightBar2.addMouseMotionListener(new ShapeMoveListener(this));

        GroupLayout rightBar2Layout = new GroupLayout(rightBar2);
        rightBar2.setLayout(rightBar2Layout);
        rightBar2Layout.setHorizontalGroup(
                rightBar2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 10, Short.MAX_VALUE));
        rightBar2Layout.setVerticalGroup(
                rightBar2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 280, Short.MAX_VALUE));

        add(rightBar2, BorderLayout.EAST);

        // Setting the white background here is only a default; setCanvasColor later sets this
        // panel's background to the box colour, or to null when the box is transparent.
        containerPanel2.setBackground(new Color(255, 255, 255));
        containerPanel2.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        containerPanel2.setFocusable(false);
        containerPanel2.setName("containerPanel"); // NOI18N
        containerPanel2.addMouseListener(new ShapeClickListener(this));
        containerPanel2.addComponentListener(new ComponentResizeListener());
        containerPanel2.addMouseMotionListener(new ShapeDragMoveListener(this));

        containerPanel2.setLayout(new BorderLayout());

        // The context menu is attached to the canvas, so it pops up on a right-click over the
        // picture area rather than over the border handles.
        editorCanvas.setComponentPopupMenu(contextMenu);
        editorCanvas.setName("editorCanvas"); // NOI18N
        editorCanvas.addMouseListener(new ShapeEnterListener(this));
        editorCanvas.addFocusListener(new FocusHandler(this));
        // This first layout only gives the canvas a preferred 380 by 280 px area; it is replaced
        // further down once the close button is added.
        GroupLayout jPanel1Layout = new GroupLayout(editorCanvas);
        editorCanvas.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 380, Short.MAX_VALUE));
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 280, Short.MAX_VALUE));

        containerPanel2.add(editorCanvas, BorderLayout.CENTER);

        add(containerPanel2, java.awt.BorderLayout.CENTER);

        // An unset or empty property means true. Any other value goes through
        // Boolean.parseBoolean, so only "true" in any letter case turns it on; for example "yes"
        // gives false.
        final  String keepRatio = System.getProperty("ih.soft.api.gdmat.app.box.image.keepRatio");
        if (keepRatio != null && !keepRatio.equals("")) {
            setKeepRatio(Boolean.parseBoolean(keepRatio));
        } else {
            setKeepRatio(true);
        }
        /* fit properties */
        final String fitBox = System.getProperty("ih.soft.api.gdmat.app.box.image.fitBox");
        // The fit property follows the same rule as keepRatio: unset or empty gives true, anything
        // else must read "true" to stay on.
        if (fitBox != null && !fitBox.equals("")) {
            setFitBox(Boolean.parseBoolean(fitBox));
        } else {
            setFitBox(true);
        }

        // When GdMatApp.isWindows() is true, the popup's own border is wrapped in a 2 px empty
        // border. If that border is null or comes from the look and feel (a UIResource), the look
        // and feel's "PopupMenu.border" is wrapped instead.
        if (GdMatApp.isWindows()) {
             Border contextBorder = contextMenu.getBorder();
            if (contextBorder == null || contextBorder instanceof UIResource) {
                contextBorder = UIManager.getBorder("PopupMenu.border");
            }

             CompoundBorder compoundBorder = new CompoundBorder(contextBorder, new EmptyBorder(2, 2, 2, 2));
            contextMenu.setBorder(compoundBorder);
        }

        // Replaces the layout installed above. The inherited closeButton is pinned to the
        // top-right corner, with a flexible gap of at least 362 px to its left and 262 px below
        // it.
        GroupLayout layout = new GroupLayout(editorCanvas);
        editorCanvas.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addContainerGap(362, Short.MAX_VALUE).addComponent(closeButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(closeButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(262, Short.MAX_VALUE)));

        // Each object here is the source of state for a StateEdit. StateEdit stores the state when
        // it is constructed and again on end(), so these must exist before the first setter that
        // creates one runs.
        backgroundState = new BackgroundState(this);
        borderColorState = new ColorStateEditable(this);
        borderWidthState = new WidthStateEditable(this);
        moveState = new LocationStateEditable(this);
        rotationEdit = new RotationStateEditable(this);
        clockwiseEdit = new ClockwiseStateEditable(this);
        counterClockwiseEdit = new CounterClockwiseStateEditable(this);
        horizontalFlipEdit = new HorizontalFlipStateEditable(this);
        verticalFlipEdit = new VerticalFlipStateEditable(this);

        editorCanvas.attach(this);
        // The undo manager is built on the canvas and keeps at most 500 edits. It must exist
        // before the setters below, because they post edits to it whenever editorCanvas is
        // non-null.
        undoManager = new TextUndoManager(editorCanvas);
        undoManager.setLimit(500);
        undoManager.caretTracker.addPropertyChangeListener(new UndoButtonsListener(this));
        undoManager.redoTracker.addPropertyChangeListener(new UndoButtonsListener(this));

        // Re-applies the inherited colours and width so the spinner, the show-border item and the
        // panel backgrounds match them. A transparent box passes null so it stays transparent
        // while keeping its stored colour. Each call posts an undo edit and, with a controller,
        // fires REFRESH_MAP.
        setBorderColor(borderColor);
        setBorderWidth(borderWidth);
        setCanvasColor(isOpaque() ? canvasColor : null);
        // Bindings go into the canvas's default (focused) input map, so these shortcuts act only
        // while the canvas has keyboard focus. The menu shortcut mask is Ctrl on most platforms
        // and Command on macOS.
        editorCanvas.getActionMap().put("CLOSE", new ConfirmDeleteAction(this, "Close"));
        editorCanvas.getInputMap().put(
                KeyStroke.getKeyStroke(KeyEvent.VK_F4, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()),
                "CLOSE"
        );
        editorCanvas.getActionMap().put("ZOOM_1_ACTION", new Zoom1Action(this, "zoom-1-action"));
        editorCanvas.getInputMap().put(
                KeyStroke.getKeyStroke(KeyEvent.VK_1, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()),
                "ZOOM_1_ACTION"
        );
        editorCanvas.getActionMap().put("ZOOM_2_ACTION", new Zoom2Action(this, "zoom-2-action"));
        editorCanvas.getInputMap().put(
                KeyStroke.getKeyStroke(KeyEvent.VK_2, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()),
                "ZOOM_2_ACTION"
        );
        editorCanvas.getActionMap().put("ZOOM_4_ACTION", new Zoom4Action(this, "zoom-4-action"));
        editorCanvas.getInputMap().put(
                KeyStroke.getKeyStroke(KeyEvent.VK_4, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()),
                "ZOOM_4_ACTION"
        );
        // Escape needs no modifier and is bound to the same focused map as the other shortcuts.
        editorCanvas.getActionMap().put("REMOVE_SELECTION", new CloseFocusAction(this, "removeSelection"));
        editorCanvas.getInputMap().put(
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                "REMOVE_SELECTION");
        // Clears the edits the setters above just recorded, so the first undo the user makes
        // cannot roll the box back to its pre-construction state.
        undoManager.discardAllEdits();
        // Fixes the popup width at 200 px and keeps the height the layout computed.
        contextMenu.setPreferredSize(new Dimension(200, contextMenu.getPreferredSize().height));
        editorCanvas.requestFocus();

    }


    /**
     * Fills only the container panel's rectangle with the box colour, at an alpha of opacity /
     * 100; for example, an opacity of 40 gives 0.4. The border bars are not filled. Nothing is
     * drawn when the box is transparent, and a null Graphics returns at once.
     */
    @Override
    protected final void paintComponent(final Graphics g) {
        if (g == null) {
            return;
        }
        final Graphics2D g2d = (Graphics2D) g;
        g2d.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_DEFAULT);
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
        g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT);

        // The composite is saved and restored so the alpha does not carry over to whatever is
        // painted next with this Graphics; the rendering hints set above are left in place.
        final Composite c = g2d.getComposite();
        g2d.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (float) editorCanvas.opacity / 100.0f));
        if (isOpaque()) {
            g2d.setColor(canvasColor);
            g2d.fillRect(containerPanel2.getX(), containerPanel2.getY(), containerPanel2.getWidth(), containerPanel2.getHeight());
        }
        g2d.setComposite(c);
    }

    /**
     * Opacity is stored on the canvas as a percentage. Callers must keep it within 0 to 100,
     * because paintComponent divides it by 100 and AlphaComposite.getInstance rejects an alpha
     * outside 0 to 1.
     */
    @Override
    public final int getOpacity() {
        return editorCanvas.opacity;
    }

    /**
     * Only stores the value; it neither repaints nor records an undo edit, so callers repaint
     * themselves, as openPropertiesDialog does.
     */
    @Override
    public final void setOpacity(final int o) {
        editorCanvas.opacity = o;
    }

    /**
     * Acts only on a real change and only while visible, and requires the parent, when present, to
     * be a JLayeredPane. Selecting shows the close button and lifts the box to DRAG_LAYER, fires
     * EDITOR_SELECTION_CHANGED with a null source and focuses the canvas. Deselecting puts the box
     * back in its own layer and fires the event with this as source.
     */
    @Override
    public final void setSelected(final boolean s) {
        if (selected != s) {
            if (isVisible()) {
                selected = s;
                closeButton.setVisible(s);
                if (s) {
                    if (getParent() != null) {
                        // Saves the position as an offset from the layer's size. For example,
                        // position 1 in a layer of 3 gives -2. On deselect the layer has 2
                        // components left, so 2 + (-2) + 1 puts the box back at position 1, as
                        // long as the layer did not change meanwhile.
                        layerPosition = ((JLayeredPane) getParent()).getPosition(this)
                                - ((JLayeredPane) getParent()).getComponentCountInLayer(getLayer());
                        ((JLayeredPane) getParent()).setLayer(this, JLayeredPane.DRAG_LAYER);
                    }
                    if (controller != null) {
                        controller.fireStatus("EDITOR_SELECTION_CHANGED", null, selectionGroup.getSelectedItems());
                    }
                    editorCanvas.requestFocus();
                } else {
                    if (getParent() != null) {
                        ((JLayeredPane) getParent()).setLayer(this, getLayer(),
                                ((JLayeredPane) getParent()).getComponentCountInLayer(getLayer()) + layerPosition + 1);
                    }
                    if (controller != null) {
                        controller.fireStatus("EDITOR_SELECTION_CHANGED", this, selectionGroup.getSelectedItems());
                    }
                }
                validate();
            }
        }
    }

    /**
     * The ImagePane is returned as the box's editor pane, so code that works on the JEditorPane of
     * any box reaches the image canvas here.
     */
    @Override
    public final JEditorPane getEditorPane() {
        return editorCanvas;
    }

    /**
     * Copies the current state into the shared dialog, shows it, and reads the fields back right
     * after setVisible(true) returns, which requires the dialog to be modal. Changes are applied
     * only when the dialog's result is 5 and its modified flag is set. Each value is written back
     * only if it differs from the current one.
     */
    void openPropertiesDialog() {
        if (propertiesDialog == null) {
            propertiesDialog = new ImageFormatDialog(controller, this);
        }
        final ImageFormatDialog imgDialog = propertiesDialog;
        imgDialog.sourceImage = editorCanvas.getImage();
        imgDialog.boxBackground = canvasColor;

        imgDialog.transparentCheck.setSelected(!isOpaque());
        imgDialog.setTransparency(editorCanvas.opacity);
        imgDialog.borderColor = borderColor;
        imgDialog.setBorderWidth(borderWidth);
        final boolean sameAsCanvas = opaqueCanvas;
        imgDialog.sameBackground = sameAsCanvas;
        imgDialog.sameBackgroundCheck.setSelected(sameAsCanvas);
        imgDialog.setImageOriginalWidth(editorCanvas.getOriginalWidth());
        imgDialog.setImageOriginalHeight(editorCanvas.getOriginalHeight());
        // Dereferences the file field, so a box without a file cannot open this dialog.
        imgDialog.setImagePath(file.getAbsolutePath());
        imgDialog.setOriginalWidth(editorCanvas.getImageWidth());
        imgDialog.setOriginalHeight(editorCanvas.getImageHeight());
        imgDialog.setImageX(editorCanvas.getPanX());
        imgDialog.setImageY(editorCanvas.getPanY());
        imgDialog.setScaledWidth(editorCanvas.getDrawWidth());
        imgDialog.setScaledHeight(editorCanvas.getDrawHeight());
        imgDialog.setKeepRatio(editorCanvas.isKeepAspect());
        imgDialog.setFitScreen(editorCanvas.isScaleToFit());
        imgDialog.setHorizAlign(editorCanvas.hAlign);
        imgDialog.setVertAlign(editorCanvas.vAlign);
        imgDialog.setHorizontalFlip(horizontalFlip);
        imgDialog.setVerticalFlip(verticalFlip);
        imgDialog.set90Clockwise(clockwise);
        imgDialog.set90CounterClockwise(counterClockwise);
        // The old angle is read before the assignment so that the event carries both values.
        // PropertyChangeSupport drops events whose old and new values are equal, so an unchanged
        // angle notifies no one.
        final double oldRotation = imgDialog.rotationAngle;
        imgDialog.rotationAngle = rotation;
        imgDialog.firePropertyChange("rotation_changed", oldRotation, imgDialog.rotationAngle);
        imgDialog.webText.setText(altText);
        imgDialog.zindexSpinner.setValue(getLayer());
        // Reset just before showing, so that only edits made during this showing count as
        // modifications.
        imgDialog.modified = false;
        imgDialog.setVisible(true);
        if (imgDialog.result == 5) {

            // Everything applied below is bracketed between two endCompoundEdit calls with
            // mergeEdits set, the same pattern chooseBackgroundColor and sameAsCanvasChanged use,
            // so the dialog's changes are kept apart from edits made before and after.
            if (imgDialog.modified) {
                undoManager.endCompoundEdit();
                undoManager.mergeEdits = true;
                boolean update = false;
                // If the opacity changes to opaque, the colour is the controller canvas's
                // background when "same background" is ticked, otherwise the dialog's
                // boxBackground. If it changes to transparent, null is passed, which keeps the
                // stored colour. If the opacity is unchanged, only a colour that differs is
                // applied. The controller must be non-null on the "same background" paths.
                if (isOpaque() != imgDialog.isBackgroundOpaque()) {
                    if (imgDialog.isBackgroundOpaque()) {

                        opaqueCanvas = imgDialog.sameBackground;
                        this.setSameAsCanvas(this.opaqueCanvas);
                        if (!opaqueCanvas) {
                            this.setCanvasColor(imgDialog.boxBackground);
                        } else {
                            this.setCanvasColor(this.controller.getCanvas().getBackground());
                        }
                    } else {
                        setCanvasColor((Color) null);
                    }
                } else {
                    opaqueCanvas = imgDialog.sameBackground;
                    this.setSameAsCanvas(this.opaqueCanvas);
                    if (!opaqueCanvas) {
                         if (!getCanvasColor().equals(imgDialog.boxBackground)) {
                            setCanvasColor(imgDialog.boxBackground);
                        }
                    } else {
                         if (!getCanvasColor().equals(this.controller.getCanvas().getBackground())) {
                            setCanvasColor(this.controller.getCanvas().getBackground());
                        }
                    }
                }
                // borderColor must be non-null here, since equals is called on it.
                if (!borderColor.equals(imgDialog.borderColor)) {
                    setBorderColor(imgDialog.borderColor);
                }
                if (borderWidth != imgDialog.borderWidth) {
                    setBorderWidth(imgDialog.borderWidth);
                }
                if (editorCanvas.getPanX() != imgDialog.imageX) {
                    editorCanvas.setPanX(imgDialog.imageX);
                }
                if (editorCanvas.getPanY() != imgDialog.imageY) {
                    editorCanvas.setPanY(imgDialog.imageY);
                }
                // Fit and keep-aspect changes set update, because the box itself must then be
                // resized to the canvas's new draw size further down.
                if (editorCanvas.isScaleToFit() != imgDialog.isFitApplied()) {
                    editorCanvas.setScaleToFit(imgDialog.isFitApplied());
                    update = true;
                }
                if (editorCanvas.isKeepAspect() != imgDialog.keepRatio) {

                    editorCanvas.setKeepAspect(imgDialog.keepRatio);
                    update = true;
                }
                // A StateEdit snapshots the state when it is created and again on end(), so the
                // setter has to run between the two for the edit to capture the before and after
                // values that undo and redo swap.
                if (horizontalFlip != imgDialog.flipHorizontal) {
                    final StateEdit edit = new StateEdit(horizontalFlipEdit);
                    setHorizontalFlip(imgDialog.flipHorizontal);
                    edit.end();
                    undoManager.undoableEditHappened(new UndoableEditEvent(editorCanvas, edit));
                }
                if (verticalFlip != imgDialog.flipVertical) {
                    final StateEdit edit = new StateEdit(verticalFlipEdit);
                    setVerticalFlip(imgDialog.flipVertical);
                    edit.end();
                    undoManager.undoableEditHappened(new UndoableEditEvent(editorCanvas, edit));
                }
                // Opacity, alt text, layer and alignment are applied without their own StateEdit.
                if (editorCanvas.opacity != imgDialog.transparency) {
                    setOpacity(imgDialog.transparency);
                }
                if (!altText.equals(imgDialog.webText.getText())) {
                    altText = imgDialog.webText.getText();
                }
                // getZindex comes from the dialog's z-index spinner, which was loaded with
                // getLayer() before showing.
                if (getLayer() != imgDialog.getZindex()) {
                    setLayer(imgDialog.getZindex());
                }
                if (editorCanvas.hAlign != imgDialog.horizAlign) {
                    setHorizontalAlign(imgDialog.horizAlign);
                }
                if (editorCanvas.vAlign != imgDialog.vertAlign) {
                    setVerticalAlign(imgDialog.vertAlign);
                }
                // When any rotation value changed, the dialog's horizontal and vertical scale
                // factors are copied and the rotation is applied. The rotation StateEdit is posted
                // even when only a 90-degree flag changed, and update is always set. Only when
                // rotation is unchanged is the dialog's scaled width and height used instead.
                if (clockwise != imgDialog.rotate90Clockwise
                        || counterClockwise != imgDialog.rotate90CounterClockwise
                        || rotation != imgDialog.rotationAngle) {

                    if (editorCanvas.getScaleX() != imgDialog.horizScale) {
                        editorCanvas.setScaleX(imgDialog.horizScale);
                    }
                    if (editorCanvas.getScaleY() != imgDialog.vertScale) {
                        editorCanvas.setScaleY(imgDialog.vertScale);
                    }
                    if (clockwise != imgDialog.rotate90Clockwise) {
                        final StateEdit edit = new StateEdit(clockwiseEdit);
                        setClockwise(imgDialog.rotate90Clockwise);
                        edit.end();
                        undoManager.undoableEditHappened(new UndoableEditEvent(editorCanvas, edit));
                    }
                    if (counterClockwise != imgDialog.rotate90CounterClockwise) {
                        final StateEdit edit = new StateEdit(counterClockwiseEdit);
                        setCounterClockwise(imgDialog.rotate90CounterClockwise);
                        edit.end();
                        undoManager.undoableEditHappened(new UndoableEditEvent(editorCanvas, edit));
                    }
                    final StateEdit edit = new StateEdit(rotationEdit);
                    setRotation(imgDialog.rotationAngle);
                    edit.end();
                    undoManager.undoableEditHappened(new UndoableEditEvent(editorCanvas, edit));
                    update = true;

                } else {

                    // After a new draw width or height, fitScaleX or fitScaleY recomputes the
                    // scale factor from it, so scale and size stay consistent on the non-rotated
                    // path.
                    if (editorCanvas.getDrawWidth() != imgDialog.scaledWidth) {
                        editorCanvas.setDrawWidth(imgDialog.scaledWidth);
                        editorCanvas.fitScaleX();
                        update = true;
                    }
                    if (editorCanvas.getDrawHeight() != imgDialog.scaledHeight) {
                        editorCanvas.setDrawHeight(imgDialog.scaledHeight);
                        editorCanvas.fitScaleY();
                        update = true;
                    }
                }
                // The box size follows the canvas draw size plus a margin on each side; for
                // example, a draw width of 300 with a margin of 5 gives a canvas width of 310.
                // lastWidth and lastHeight are refreshed so the next handle drag compares against
                // the new size.
                if (update) {
                    setCanvasWidth(editorCanvas.getDrawWidth() + 2 * getMargin());
                    setCanvasHeight(editorCanvas.getDrawHeight() + 2 * getMargin());
                    setBounds(getScreenX(), getScreenY(), getScaledWidth(), getScaledHeight());
                    applyZoomType();
                    lastWidth = getScaledWidth();
                    lastHeight = getScaledHeight();
                }
                // At full opacity repainting the box is enough. Otherwise the parent is repainted
                // too, because what lies behind the box shows through; this requires a parent to
                // be present.
                if (editorCanvas.opacity == 100) {
                    repaint();
                } else {
                    getParent().repaint();
                }
                validate();
                undoManager.mergeEdits = false;
                undoManager.endCompoundEdit();
            }
        }
    }

    /**
     * Only the four bar panels change colour; the corner and edge handles inside them keep their
     * own settings.
     */
    @Override
    public final void setBarColor(final Color c) {
        topBar2.setBackground(c);
        leftBar2.setBackground(c);
        bottomBar2.setBackground(c);
        rightBar2.setBackground(c);
    }

    /**
     * Passing null makes the box transparent but keeps the last colour in canvasColor, so
     * getCanvasColor and a later switch back to opaque still have it. The null checks let this run
     * while editorCanvas or containerPanel2 are still unset; the edit is posted only once
     * editorCanvas exists.
     */
    @Override
    public final void setCanvasColor(final Color c) {

        final StateEdit edit = new StateEdit(backgroundState);

        if (c != null) {
            canvasColor = (c);
        }
        if (editorCanvas != null) {
            // A null background makes these components take their background from their parent,
            // which is what lets the map show through a transparent box.
            editorCanvas.setBackground(c);
        }
        if (containerPanel2 != null) {
            containerPanel2.setBackground(c);
        }
        this.setOpaque(c != null);

        // Ending the edit here captures the new colour and opacity as its after-state, so undo
        // restores both together.
        edit.end();
        if (editorCanvas != null) {
            undoManager.undoableEditHappened(new UndoableEditEvent(editorCanvas, edit));
        }
        this.setHasContent(true);
        repaint();
        if (controller != null) {
            controller.fireStatus("REFRESH_MAP", false, true);
        }
    }

    /**
     * Falls back to white while no colour has been stored, so callers such as openPropertiesDialog
     * can call equals on the result.
     */
    @Override
    public final Color getCanvasColor() {
        return canvasColor != null ? canvasColor : Color.WHITE;
    }

    /**
     * Changes only the menu item's tick. When the tick actually changes, the item listener
     * registered in the constructor is notified; opaqueCanvas itself is set in
     * sameAsCanvasChanged.
     */
    @Override
    public final void setSameAsCanvas(final boolean b) {
        this.sameAsCanvasItem2.setSelected(b);
    }

    /**
     * A null colour is stored as is, but openPropertiesDialog and duplicateFrame call methods on
     * borderColor, so it must be non-null by the time they run.
     */
    @Override
    public final void setBorderColor(final Color c) {
        final StateEdit edit = new StateEdit(borderColorState);
        borderColor = c;
        edit.end();
        if (editorCanvas != null) {
            undoManager.undoableEditHappened(new UndoableEditEvent(editorCanvas, edit));

        }

        this.setHasContent(true);
        repaint();
        if (controller != null) {
            controller.fireStatus("REFRESH_MAP", false, true);
        }
    }

    @Override
    public final Color getBorderColor() {
        return borderColor;
    }

    /**
     * Besides storing the width, it syncs the spinner and ticks "Show Border" exactly when the
     * width is above 0. With the spinner and check still unset it skips them, and it posts the
     * edit only once editorCanvas exists.
     */
    @Override
    public final void setBorderWidth(final int w) {
        final StateEdit edit = new StateEdit(borderWidthState);
        borderWidth = w;
        if (borderWidthSpinner != null) {
            borderWidthSpinner.setValue(borderWidth);
        }
        if (showBorderCheck != null) {
            showBorderCheck.setSelected(borderWidth > 0);
        }

        edit.end();
        if (editorCanvas != null) {
            undoManager.undoableEditHappened(new UndoableEditEvent(editorCanvas, edit));

        }
        this.setHasContent(true);
        repaint();
        if (controller != null) {
            controller.fireStatus("REFRESH_MAP", false, true);
        }
    }

    @Override
    public final int getBorderWidth() {
        return borderWidth;
    }

    /**
     * Both private setters pass the value straight to the canvas. They do not record an undo edit
     * or resize the box.
     */
    private void setFitBox(final boolean b) {
        editorCanvas.setScaleToFit(b);

    }

    private void setKeepRatio(final boolean b) {
        editorCanvas.setKeepAspect(b);
    }

    /**
     * Values outside 0 to 2 become 0; for example, -1 and 3 both become 0.
     */
    private void setHorizontalAlign(int align) {
        if (align < 0 || align > 2) {
            align = 0;
        }
        editorCanvas.setHAlign(align);
    }

    /**
     * Only 1, 3 and 4 pass through. A value of 2, anything at or below 0, or anything above 4
     * becomes 3; for example, 2 becomes 3 and 4 stays 4.
     */
    private void setVerticalAlign(int align) {
        if (align == 2 || align <= 0 || align > 4) {
            align = 3;
        }
        editorCanvas.setVAlign(align);
    }

    /**
     * The flip, rotation and 90-degree setters below only store the value and copy it into the
     * matching editorCanvas field. Undo records and repaints are left to callers such as
     * openPropertiesDialog.
     */
    @Override
    public final void setHorizontalFlip(final boolean l) {
        horizontalFlip = l;
        editorCanvas.flipHorizontal = horizontalFlip;
    }

    @Override
    public final boolean isHorizontalFlip() {
        return horizontalFlip;
    }

    @Override
    public final void setVerticalFlip(final boolean f) {
        verticalFlip = f;
        editorCanvas.flipVertical = verticalFlip;
    }

    @Override
    public final boolean isVerticalFlip() {
        return verticalFlip;
    }

    @Override
    public final void setRotation(final double degree) {
        rotation = degree;
        editorCanvas.setRotation(rotation);
    }

    @Override
    public final double getRotation() {
        return rotation;
    }

    @Override
    public final void setClockwise(final boolean f) {
        clockwise  = f;
        editorCanvas.rotate90 = clockwise;
    }

    @Override
    public final boolean isClockwise() {
        return clockwise;
    }

    @Override
    public final void setCounterClockwise(final boolean s) {
        counterClockwise = s;
        editorCanvas.rotateMinus90 = counterClockwise;
    }

    @Override
    public final boolean isCounterClockwise() {
        return counterClockwise;
    }

    /**
     * The canvas is renamed after the id; for example, id 7 gives "editorCanvas7". toHtml uses the
     * same id in the exported image name.
     */
    @Override
    public final void setBoxId(final int i) {
        boxId = i;
        editorCanvas.setName("editorCanvas" + boxId);
    }

    /**
     * Builds an independent copy 30 px right and down in canvas coordinates. Images are
     * deep-copied by drawing them into new buffers. The file, htmlBody, selectionGroup and
     * controller are shared by reference. The copy gets a fresh TextUndoManager at the end, so it
     * starts with no undo history, including the edits its own setters recorded while it was
     * copied.
     */
    private EditorFrame duplicateFrame() {
        final EditorFrame duplicateFrame = new EditorFrame(canvasX + 30, canvasY + 30);
        duplicateFrame.setCanvasWidth(canvasWidth);
        duplicateFrame.setCanvasHeight(canvasHeight);
        duplicateFrame.setZoom(zoom);
        duplicateFrame.dragStartX = dragStartX;
        duplicateFrame.dragStartY = dragStartY;
        duplicateFrame.lastWidth = lastWidth;
        duplicateFrame.lastHeight = lastHeight;
        duplicateFrame.setLayer(getLayer());

        // The colour is set first and cleared afterwards for a transparent box, so the copy keeps
        // the colour in canvasColor while painting nothing. canvasColor and borderColor must be
        // non-null here.
        duplicateFrame.setCanvasColor(new Color(canvasColor.getRGB()));
        if (!isOpaque()) {
            duplicateFrame.setCanvasColor(null);
        }
        duplicateFrame.setSameAsCanvas(opaqueCanvas);
        duplicateFrame.setBorderWidth(borderWidth);
        duplicateFrame.setBorderColor(new Color(borderColor.getRGB()));
        // The copy has the same size and image type and is drawn at 0,0 with the source's
        // rendering hints, so the copy's pixels do not change when the original's buffer is edited
        // later.
        if (backgroundImage != null) {
            final BufferedImage bckCopy = new BufferedImage(backgroundImage.getWidth(),
                                                            backgroundImage.getHeight(), backgroundImage.getType());
            final Graphics2D bckGraphics = bckCopy.createGraphics();
            bckGraphics.addRenderingHints(((Graphics2D) backgroundImage.getGraphics()).getRenderingHints());
            bckGraphics.drawImage(backgroundImage, 0, 0, null);
            bckGraphics.dispose();
            duplicateFrame.setBackgroundImage(bckCopy);
        }
        duplicateFrame.setSelectionGroup(selectionGroup);
        duplicateFrame.addLinks(linkTable);

        /* copy properties of editorCanvas */
        duplicateFrame.setKeepRatio(editorCanvas.keepAspect);
        duplicateFrame.setFitBox(editorCanvas.scaleToFit);
        // The scaled image is copied the same way, straight into the copy's canvas field,
        // bypassing any setter.
        final BufferedImage img = editorCanvas.scaledImage;
        if (img != null) {
            duplicateFrame.editorCanvas.scaledImage = new BufferedImage(img.getWidth(),
                                                                        img.getHeight(), img.getType());
            final Graphics2D imgCopyGraphics = duplicateFrame.editorCanvas.scaledImage.createGraphics();
            imgCopyGraphics.addRenderingHints(img.createGraphics().getRenderingHints());
            imgCopyGraphics.drawImage(img, 0, 0, null);
            imgCopyGraphics.dispose();
        }
        // From here, fields are assigned directly on the copy's canvas, including pan, scale and
        // drag state. They bypass the canvas's setters and whatever recalculation those might do.
        duplicateFrame.file = file;
        duplicateFrame.htmlBody = htmlBody;
        duplicateFrame.editorCanvas.limitEnabled = editorCanvas.limitEnabled;
        duplicateFrame.editorCanvas.maxWidth = editorCanvas.maxWidth;
        duplicateFrame.editorCanvas.maxHeight = editorCanvas.maxHeight;
        duplicateFrame.editorCanvas.zoomFactor = editorCanvas.zoomFactor;
        duplicateFrame.editorCanvas.resolution = editorCanvas.resolution;
        duplicateFrame.editorCanvas.originalWidth = editorCanvas.originalWidth;
        duplicateFrame.editorCanvas.originalHeight = editorCanvas.originalHeight;
        duplicateFrame.editorCanvas.imageWidth = editorCanvas.imageWidth;
        duplicateFrame.editorCanvas.imageHeight = editorCanvas.imageHeight;
        duplicateFrame.editorCanvas.offsetX = editorCanvas.offsetX;
        duplicateFrame.editorCanvas.offsetY = editorCanvas.offsetY;
        duplicateFrame.editorCanvas.drawWidth = editorCanvas.drawWidth;
        duplicateFrame.editorCanvas.drawHeight = editorCanvas.drawHeight;
        duplicateFrame.editorCanvas.scaleX = editorCanvas.scaleX;
        duplicateFrame.editorCanvas.scaleY = editorCanvas.scaleY;
        duplicateFrame.setHorizontalAlign(editorCanvas.hAlign);
        duplicateFrame.setVerticalAlign(editorCanvas.vAlign);
        duplicateFrame.setHorizontalFlip(horizontalFlip);
        duplicateFrame.setVerticalFlip(verticalFlip);
        duplicateFrame.setOpacity(editorCanvas.opacity);
        duplicateFrame.setClockwise(clockwise);
        duplicateFrame.setCounterClockwise(counterClockwise);
        duplicateFrame.setRotation(rotation);
        duplicateFrame.editorCanvas.dragging = editorCanvas.dragging;
        duplicateFrame.editorCanvas.moved = editorCanvas.moved;
        duplicateFrame.editorCanvas.lastX = editorCanvas.lastX;
        duplicateFrame.editorCanvas.lastY = editorCanvas.lastY;
        duplicateFrame.editorCanvas.panX = editorCanvas.panX;
        duplicateFrame.editorCanvas.panY = editorCanvas.panY;
        duplicateFrame.pressed = pressed;
        duplicateFrame.pointerDown = pointerDown;
        /* ImagePane properties: end */
        duplicateFrame.setHasContent(this.hasContent);

        duplicateFrame.previousRotation = previousRotation;
        // The controller is assigned after all the setters above have already run on the copy.
        duplicateFrame.controller = controller;
        duplicateFrame.setBoxId(boxId);
        duplicateFrame.undoManager = new TextUndoManager(duplicateFrame.editorCanvas);

        return duplicateFrame;
    }

    /**
     * Reads a header line and a body from the text. The body is parsed by BoxSpec to set pan,
     * resolution, draw size and horizontal scale on the canvas. Any exception, including one from
     * a body shorter than two characters, is logged and leaves the remaining canvas settings
     * untouched.
     */
    @Override
    public final void loadRtf(final String rtf) {
        ByteArrayInputStream in = null;
        try {

            in = new ByteArrayInputStream(rtf.getBytes());
            // getBytes and InputStreamReader both use the platform default charset, so the
            // characters survive the round trip through bytes.
            final BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            final String header = reader.readLine();
            String line = null;
            String contents = "";
            // Lines are joined with no separator. For example, "HEAD\nab\ncdXY" gives header
            // "HEAD" and contents "abcdXY"; the next step drops the last two characters, leaving
            // "abcd".
            while ((line = reader.readLine()) != null) {
                contents += line;
            }
            final String body = contents.substring(0, contents.length() - 2);

            reader.close();
            in.close();
            in.reset();
            in = null;
            // Toolkit.getScreenResolution returns dots per inch, and every size below is scaled by
            // it.
            final int screenres = Toolkit.getDefaultToolkit().getScreenResolution();

            this.htmlBody = body;
            final BoxSpec spec = new BoxSpec(header, body);
            // For example, a stored pan of 2880 at 96 dpi gives 2880 * 96 / 1440 = 192, applied as
            // -192.
            this.editorCanvas.setPanX(-1 * (spec.panX * screenres / 1440));
            this.editorCanvas.setPanY(-1 * (spec.panY * screenres / 1440));
            this.editorCanvas.setResolution(spec.resolution);
            this.editorCanvas.setPanX(spec.panOffsetX);
            // For example, a stored width of 2880 at 96 dpi with a resolution of 50 gives 2880 *
            // 96 * 50 / 144000 = 96 px. The float result is truncated by the int cast.
            final int drawWidth = (int) ((spec.drawWidth * screenres * spec.resolution) / (1440f * 100f));
            final int drawHeight = (int) ((spec.drawHeight * screenres * spec.resolution) / (1440f * 100f));

            this.editorCanvas.setDrawWidth(drawWidth);
            this.editorCanvas.setDrawHeight(drawHeight);
            this.editorCanvas.setScaleX(spec.scaleX);
        } catch (Exception e) {
            // Errors are only logged, so a caller cannot tell a failed load from a successful one.
            AppLogger.log(getClass(), e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ex) {
                }
                in.reset();
            }
        }
    }

    /**
     * Releases the image and drops the canvas and body text. After this, methods that use
     * editorCanvas, such as paintComponent, getOpacity or openPropertiesDialog, would throw
     * NullPointerException, so the frame must not be used again.
     */
    @Override
    public final void onUpdate() {
        editorCanvas.setImage(null);
        editorCanvas = null;
        htmlBody = null;

        System.gc();
    }

    /**
     * The parameter file shadows the field of the same name and is the directory the images folder
     * is created under. The method writes the cropped picture as a PNG and returns an absolutely
     * positioned div wrapping an img tag. html starts as the folder name, so if anything fails
     * before it is rebuilt, the logged failure returns just that name.
     */
    @Override
    public final String toHtml(File file) {
        OutputStream out = null;
        BufferedImage img = null;
        // The same relative folder name is used twice: to create the directory under the file
        // argument and as the prefix of the img src, so the two stay in step.
        String filesFolder = GdMatApp.getDataPath() + "_files";
        String html = filesFolder;
        try {

            // the picture area only, as the tag sizes it: the div draws the border
            img = captureImage().getSubimage(containerPanel2.getX() + editorCanvas.getX(), containerPanel2.getY() + editorCanvas.getY(),
                    editorCanvas.getWidth(), editorCanvas.getHeight());
            final File dir = new File(file, filesFolder);
            dir.mkdirs();
            // For example, box id 7 is written as ImageBox-7.png in that folder.
            final File imgFile = new File(dir, "ImageBox-" + getBoxId() + ".png");
            out = new FileOutputStream(imgFile);
            ImageIO.write(img, "PNG", out);
            out.flush();
            out.close();
            // the alt text is escaped so it cannot break out of the attribute
            final String alt = this.altText.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
            html = "<img width=\"" + editorCanvas.getWidth() + "\" height=\"" + editorCanvas.getHeight() + "\" src=\"" + filesFolder + "/ImageBox-" + getBoxId() + ".png\" alt=\"" + alt + "\" />";
            // The div adds twice the border width plus 2 to the picture size. For example, a 200
            // by 100 canvas with a 3 px border gives a 208 by 108 div, placed at the box position
            // plus the margin.
            int b = borderWidth;
            // A selected box is exported with z-index 400 (JLayeredPane.DRAG_LAYER), because
            // setSelected has lifted it into that layer; otherwise its own layer is used.
            html = "    <div style=\"background-color: " + (isOpaque() ? GdMatApp.formatColor(canvasColor) : "transparent") + ""
                    + "; border: " + GdMatApp.formatColor(borderColor) + " " + b + "px solid; "
                    + "position: absolute; left: " + (getX() + getMargin()) + "px; top: " + (getY() + getMargin()) + "px; "
                    + "width: " + (editorCanvas.getWidth() + (b << 1) + 2) + "px; "
                    + "height: " + (editorCanvas.getHeight() + (b << 1) + 2) + "px; "
                    + "z-index: " + (isSelected() ? JLayeredPane.DRAG_LAYER : this.layer) + "\">" + html;
            html += "</div>";
        } catch (Exception ex) {
            AppLogger.log(getClass(), ex);
        } finally {
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (Exception e) {
                }
            }
        }
        // The stream is also closed in finally, because an exception between opening and the
        // normal close would otherwise leave it open.
        return html;
    }

    /**
     * Both duplicate methods return a new frame built by duplicateFrame, one typed for editors and
     * one for selectable elements.
     */
    @Override
    public final TextBoxEditor duplicate() {
        return duplicateFrame();
    }

    @Override
    public final BoxElement duplicateSelectable() {
        return duplicateFrame();
    }

    /**
     * Uses the shared colorDialog when one exists and otherwise falls back to the standard
     * JColorChooser, parented on the controller. Cancelling gives null in both cases and changes
     * nothing.
     */
    void chooseBorderColor() {
        if (colorDialog != null) {
            colorDialog.setTitle("Select Border Color");
            colorDialog.setColor(borderColor);
            final Color color = colorDialog.showDialog();
            if (color != null) {
                setBorderColor(color);
            }
            return;
        }
        final Color color = JColorChooser.showDialog(controller, "Select Border Color", borderColor);
        if (color != null) {
            setBorderColor(color);
        }
    }

    /**
     * Unlike chooseBorderColor, this has no fallback chooser, so colorDialog must be non-null. The
     * selection group is disabled while the dialog is up and re-enabled afterwards whether or not
     * a colour was chosen.
     */
    void chooseBackgroundColor() {
        if (selectionGroup != null) {
            selectionGroup.enabled = false;
        }
        colorDialog.setTitle("Select Background Color");
        colorDialog.setColor(canvasColor);
        final Color color = colorDialog.showDialog();
        if (color != null) {
            // A chosen colour first unticks "Same as Canvas Color". The colour change is then
            // bracketed by endCompoundEdit calls with mergeEdits set, keeping it apart from
            // neighbouring edits.
            setSameAsCanvas(false);
            undoManager.endCompoundEdit();
            undoManager.mergeEdits = true;
            setCanvasColor(color);
            undoManager.mergeEdits = false;
            undoManager.endCompoundEdit();
        }
        if (selectionGroup != null) {
            selectionGroup.enabled = true;
        }
    }

    void sameAsCanvasChanged(final ItemEvent event) {
        // Only ticking applies a colour: the parent's background, or the "story.back.color"
        // property when the box has no parent yet. Unticking leaves the colour as it is and only
        // clears opaqueCanvas below.
        if (event.getStateChange() == ItemEvent.SELECTED) {
            if (selectionGroup != null) {
                selectionGroup.enabled = false;
            }
            // the canvas the box stands on: after an open, story.back.color holds the preference again
            final Color color = getParent() != null ? getParent().getBackground()
                    : new Color(GdMatApp.parseColor(System.getProperty("ih.soft.api.gdmat.story.back.color")));
            // The colour change is bracketed the same way as in chooseBackgroundColor, and the
            // selection group is disabled around it.
            undoManager.endCompoundEdit();
            undoManager.mergeEdits = true;
            setCanvasColor(color);
            undoManager.mergeEdits = false;
            undoManager.endCompoundEdit();
            if (selectionGroup != null) {
                selectionGroup.enabled = true;
            }
        }
        // Runs for both ticking and unticking, so opaqueCanvas always mirrors the item's tick
        // after an event.
        opaqueCanvas = event.getStateChange() == ItemEvent.SELECTED;
    }

    /**
     * Does nothing when no controller is attached.
     */
    void openBoxPreferences() {
        if (controller != null) {
            controller.showBoxPreferences();
        }
    }

    /**
     * updatingSpinner blocks re-entry. setBorderWidth itself writes the spinner and the
     * show-border item, and if those writes lead back here through their listeners, the flag turns
     * the nested call into a no-op. The finally block clears it even when setBorderWidth throws.
     */
    void borderWidthSpinnerChanged() {
        if (!updatingSpinner) {
            updatingSpinner = true;
            try {
                setBorderWidth(((Integer) borderWidthSpinner.getValue()).intValue());
            } finally {
                updatingSpinner = false;
            }
        }
    }

    /**
     * Ticking sets the width to 1 and unticking to 0. setBorderWidth(1) in turn shows 1 in the
     * spinner and keeps the item ticked, guarded by the same flag.
     */
    void showBorderChanged(final ItemEvent event) {
        if (!updatingSpinner) {
            updatingSpinner = true;
            try {
                setBorderWidth(event.getStateChange() == ItemEvent.SELECTED ? 1 : 0);
            } finally {
                updatingSpinner = false;
            }
        }
    }

    /**
     * An unset property gives Boolean.parseBoolean(null), which is false, so auto-selection is off
     * unless "ih.soft.api.gdmat.app.box.auto.select" is "true".
     */
    void autoSelectOnForm() {
        final boolean autoSelect = Boolean.parseBoolean(System.getProperty("ih.soft.api.gdmat.app.box.auto.select"));
        if (selectionGroup != null && autoSelect) {
            selectionGroup.setItemSelected(this, true);
        }
    }

    /**
     * Records the current size as the baseline that the drag methods compare against, and disables
     * the selection group until release. A popup-trigger press does not arm a drag, and only the
     * left button sets pointerDown.
     */
    void resizeHandlePressed(final MouseEvent event) {
        lastWidth = getWidth();
        lastHeight = getHeight();
        if (selectionGroup != null) {
            selectionGroup.enabled = false;
        }
        // resizing is cleared so that a press followed by a release without any drag does not
        // snap.
        if (!event.isPopupTrigger()) {
            pointerDown = event.getButton() == MouseEvent.BUTTON1;
            resizing = false;
        }
    }

    /**
     * Re-enables the selection group. For a non-popup release it clears pointerDown and, when a
     * drag happened and the parent MapCanvas has a snap size above 1, rounds the dragged edges
     * down to that grid. Only the edges belonging to the handle named by the source panel move.
     * The parent must be a MapCanvas.
     */
    void resizeHandleReleased(final MouseEvent event) {
        if (selectionGroup != null) {
            selectionGroup.enabled = true;
        }
        if (!event.isPopupTrigger()) {
            pointerDown = false;
            int grid;
            // snap the dragged edges to the parent's grid
            if (resizing && (grid = ((MapCanvas) getParent()).getSnapSize()) > 1) {
                // The (int) cast truncates toward zero, so grid * (int)(v / grid) rounds positive
                // coordinates down to a grid line; for example, 208 on a 20 px grid becomes 200.
                final JPanel source = (JPanel) event.getSource();
                // Example: x 95, width 118 and margin 5 give a right edge of 208. It snaps to 200
                // on a 20 px grid, so the width becomes 200 - 95 + 5 = 110 while x stays put.
                if ("right_bottom".equals(source.getName())) {
                    final int right = getLocation().x + getWidth() - getMargin();
                    final int bottom = getLocation().y + getHeight() - getMargin();
                    setBounds(getX(), getY(), grid * (int) ((float) right / grid + 0.0) - getX() + getMargin(),
                            grid * (int) ((float) bottom / grid + 0.0) - getY() + getMargin());
                    applyZoomType();
                    validate();
                    setHasContent(true);
                } else if ("rightBar".equals(source.getName())) {
                    // Only the right edge snaps here; the height is left unchanged.
                    final int right = grid * (int) ((float) (getLocation().x + getWidth() - getMargin()) / grid + 0.0);
                    setBounds(getX(), getY(), right + getMargin() - getX(), getHeight());
                    applyZoomType();
                    validate();
                    setHasContent(true);
                } else if ("mid_bottom".equals(source.getName())) {
                    final int bottom = grid * (int) ((float) (getLocation().y + getHeight() - getMargin()) / grid + 0.0);
                    setBounds(getX(), getY(), getWidth(), bottom + getMargin() - getY());
                    applyZoomType();
                    validate();
                    setHasContent(true);
                } else if ("mid_top".equals(source.getName())) {
                    // The top edge is measured at y + 1 + margin. The box moves up to the snapped
                    // line and grows by the same amount, so its bottom edge stays where it was.
                    final int top = grid * (int) ((float) (getLocation().y + 1 + getMargin()) / grid + 0.0);
                    setBounds(getX(), top - 1 - getMargin(), getWidth(),
                            getHeight() + (getY() - top + 1 + getMargin()));
                    applyZoomType();
                    validate();
                    setHasContent(true);
                } else if ("leftBar".equals(source.getName())) {
                    // Example: x 22 with margin 5 gives 28, which snaps to 20 on a 10 px grid. The
                    // new x is 20 - 1 - 5 = 14 and the width grows by 22 - 20 + 6 = 8, so the
                    // right edge does not move.
                    final int left = grid * (int) ((float) (getLocation().x + 1 + getMargin()) / grid + 0.0);
                    setBounds(left - 1 - getMargin(), getY(), getWidth() + (getX() - left + 1 + getMargin()),
                            getHeight());
                    applyZoomType();
                    validate();
                    setHasContent(true);
                } else if ("right_top".equals(source.getName())) {
                    // Combines the right-edge and top-edge rules: the right side snaps by width,
                    // and the top snaps by moving y while growing the height.
                    final int right = getLocation().x + getWidth() - getMargin();
                    final int top = getLocation().y + 1 + getMargin();
                    final int snappedRight = grid * (int) ((float) right / grid + 0.0);
                    final int snappedTop = grid * (int) ((float) top / grid + 0.0);
                    setBounds(getX(), snappedTop - 1 - getMargin(), snappedRight - getX() + getMargin(),
                            getHeight() + (getY() - snappedTop + 1 + getMargin()));
                    applyZoomType();
                    validate();
                    setHasContent(true);
                } else if ("left_bottom".equals(source.getName())) {
                    // Combines the left-edge rule (move x and grow the width) with the bottom-edge
                    // rule (shrink the height to the snapped line).
                    final int left = getLocation().x + 1 + getMargin();
                    final int bottom = getLocation().y + getHeight() - getMargin();
                    final int snappedLeft = grid * (int) ((float) left / grid + 0.0);
                    setBounds(snappedLeft - 1 - getMargin(), getY(), getWidth() + (getX() - snappedLeft + 1 + getMargin()),
                            grid * (int) ((float) bottom / grid + 0.0) - getY() + getMargin());
                    applyZoomType();
                    validate();
                    setHasContent(true);
                } else if ("left_top".equals(source.getName())) {
                    // Both left and top snap by moving the origin and growing the size, so the
                    // bottom-right corner stays fixed.
                    final int left = getLocation().x + 1 + getMargin();
                    final int top = getLocation().y + 1 + getMargin();
                    final int snappedLeft = grid * (int) ((float) left / grid + 0.0);
                    final int snappedTop = grid * (int) ((float) top / grid + 0.0);
                    setBounds(snappedLeft - 1 - getMargin(), snappedTop - 1 - getMargin(),
                            getWidth() + (getX() - snappedLeft + 1 + getMargin()),
                            getHeight() + (getY() - snappedTop + 1 + getMargin()));
                    applyZoomType();
                    validate();
                    setHasContent(true);
                }
            }
            // Cleared after any snapping so the next release does not snap again without a new
            // drag.
            resizing = false;
        }
    }

    /**
     * Resizes from the top-left corner while pointerDown is set. All coordinates are in screen
     * space and are converted to the parent's space only in setBounds. On non-Mac systems Ctrl,
     * and on Mac systems Meta, selects the symmetric mode; without it the right and bottom edges
     * stay fixed.
     */
    void leftTopDragged(final MouseEvent event) {
        if (pointerDown) {
            final int xOnScreen = event.getXOnScreen();
            final int yOnScreen = event.getYOnScreen();
            final int x = getLocationOnScreen().x;
            final int y = getLocationOnScreen().y;
            // The minimum is the unscaled minimum content size times the zoom, plus the margins.
            // For example, a minimum width of 50 with margin 5 at zoom 2 gives (50 - 10) * 2 + 10
            // = 90.
            final int minWidth = (int) ((getMinimumSize().width - 2 * getMargin()) * getZoom()) + 2 * getMargin();
            final int minHeight = (int) ((getMinimumSize().height - 2 * getMargin()) * getZoom()) + 2 * getMargin();
            final int width = getWidth();
            final int height = getHeight();
            final int maxX = x + width - minWidth;
            final int maxY = y + height - minHeight;
            // dx and dy are the pointer's offset from the box's top-left corner on screen.
            final int dx = xOnScreen - x;
            final int dy = yOnScreen - y;
            // The else-if below belongs to the platform check, so on non-Mac systems Meta is
            // ignored and on Mac systems Ctrl is ignored.
            if (!GdMatApp.isMac()) {
                if (event.isControlDown()) {
                    // resize symmetrically around the centre
                    int newX = x + dx;
                    // Both sides move by dx. For example, a width of 200 with dx 10 gives 180,
                    // with the left edge moving right by 10.
                    int newWidth = width - (dx << 1);
                    // When the width really changes, the box is widened by half the margin on each
                    // side. With margin 10, x moves left by 5 and the width grows by 10.
                    if (lastWidth != newWidth) {
                        newX -= getMargin() / 2;
                        newWidth += 2 * (getMargin() / 2);
                    }
                    // The clamps keep the width at or above the minimum and keep x no further
                    // right than maxX, the screen x at which the box would shrink to the minimum
                    // width against its fixed right edge. For example, x 100, width 200 and
                    // minimum 90 give a maxX of 210.
                    if (newWidth < minWidth) {
                        newWidth = minWidth;
                        newX = getLocationOnScreen().x;
                    }
                    if (newX > maxX) {
                        newX = maxX;
                    }
                    int newY = y + dy;
                    int newHeight = height - (dy << 1);
                    if (lastHeight != newHeight) {
                        newY -= getMargin() / 2;
                        newHeight += 2 * (getMargin() / 2);
                    }
                    if (newHeight < minHeight) {
                        newHeight = minHeight;
                        newY = getLocationOnScreen().y;
                    }
                    if (newY > maxY) {
                        newY = maxY;
                    }
                    // canvasWidth and canvasHeight undo the zoom for the stored size. For example,
                    // a screen width of 210 with margin 5 at zoom 2 gives (200 / 2) + 10 = 110.
                    canvasWidth = (int) ((newWidth - 2 * getMargin()) / getZoom()) + 2 * getMargin();
                    canvasHeight = (int) ((newHeight - 2 * getMargin()) / getZoom()) + 2 * getMargin();
                    // Screen coordinates become parent coordinates by subtracting the parent's
                    // screen location; for example, 500 on screen with the parent at 300 gives
                    // 200.
                    setBounds(newX - getParent().getLocationOnScreen().x,
                            newY - getParent().getLocationOnScreen().y, newWidth, newHeight);
                    applyZoomType();
                    validate();
                    // lastWidth and lastHeight are the baseline that the "did the size change"
                    // tests in the next drag event compare against, and resizing lets the release
                    // snap to the grid.
                    lastWidth = newWidth;
                    lastHeight = newHeight;
                    resizing = true;
                    return;
                }
            } else if (event.isMetaDown()) {
                int newX = x + dx;
                int newWidth = width - (dx << 1);
                if (lastWidth != newWidth) {
                    newX -= getMargin() / 2;
                    newWidth += 2 * (getMargin() / 2);
                }
                if (newWidth < minWidth) {
                    newWidth = minWidth;
                    newX = getLocationOnScreen().x;
                }
                if (newX > maxX) {
                    newX = maxX;
                }
                int newY = y + dy;
                int newHeight = height - (dy << 1);
                if (lastHeight != newHeight) {
                    newY -= getMargin() / 2;
                    newHeight += 2 * (getMargin() / 2);
                }
                if (newHeight < minHeight) {
                    newHeight = minHeight;
                    newY = getLocationOnScreen().y;
                }
                if (newY > maxY) {
                    newY = maxY;
                }
                canvasWidth = (int) ((newWidth - 2 * getMargin()) / getZoom()) + 2 * getMargin();
                canvasHeight = (int) ((newHeight - 2 * getMargin()) / getZoom()) + 2 * getMargin();
                setBounds(newX - getParent().getLocationOnScreen().x,
                        newY - getParent().getLocationOnScreen().y, newWidth, newHeight);
                applyZoomType();
                validate();
                lastWidth = newWidth;
                lastHeight = newHeight;
                resizing = true;
                return;
            }
            // In the plain mode only the left and top edges follow the pointer, so the width
            // shrinks by dx and the right edge stays fixed.
            int newX = x + dx;
            int newWidth = width - dx;
            // Here only half the margin is added, because only one side moves.
            if (lastWidth != newWidth) {
                newX -= getMargin() / 2;
                newWidth += getMargin() / 2;
            }
            if (newWidth < minWidth) {
                newWidth = minWidth;
            }
            // Unlike the symmetric branches, the plain mode does not reset x when the width hits
            // the minimum; the maxX clamp keeps the right edge from moving instead.
            if (newX > maxX) {
                newX = maxX;
            }
            int newY = y + dy;
            int newHeight = height - dy;
            if (lastHeight != newHeight) {
                newY -= getMargin() / 2;
                newHeight += getMargin() / 2;
            }
            if (newHeight < minHeight) {
                newHeight = minHeight;
            }
            if (newY > maxY) {
                newY = maxY;
            }
            canvasWidth = (int) ((newWidth - 2 * getMargin()) / getZoom()) + 2 * getMargin();
            canvasHeight = (int) ((newHeight - 2 * getMargin()) / getZoom()) + 2 * getMargin();
            setBounds(newX - getParent().getLocationOnScreen().x, newY - getParent().getLocationOnScreen().y,
                    newWidth, newHeight);
            applyZoomType();
            validate();
            lastWidth = newWidth;
            lastHeight = newHeight;
            resizing = true;
        }
    }

    /**
     * Resizes from the top edge only; the width is taken from lastWidth rather than the current
     * width. Ctrl on non-Mac systems, or Meta on Mac systems, moves top and bottom symmetrically.
     */
    void midTopDragged(final MouseEvent event) {
        if (pointerDown) {
            if (!GdMatApp.isMac()) {
                if (event.isControlDown()) {
                    final int yOnScreen = event.getYOnScreen();
                    final int x = getLocationOnScreen().x;
                    final int y = getLocationOnScreen().y;
                    final int minHeight = (int) ((getMinimumSize().height - 2 * getMargin()) * getZoom()) + 2 * getMargin();
                    final int height = getHeight();
                    final int maxY = y + height - minHeight;
                    // Half the margin is subtracted from the pointer offset. For example, the
                    // pointer 40 px below the top with margin 10 gives dy 35.
                    final int dy = yOnScreen - y - getMargin() / 2;
                    int newY = y + dy;
                    // The height shrinks by twice dy, so the bottom edge moves up as far as the
                    // top moves down.
                    int newHeight = height - (dy << 1);
                    if (newHeight < minHeight) {
                        newHeight = minHeight;
                    }
                    if (newY > maxY) {
                        newY = maxY;
                    }
                    canvasHeight = (int) ((newHeight - 2 * getMargin()) / getZoom()) + 2 * getMargin();
                    setBounds(x - getParent().getLocationOnScreen().x,
                            newY - getParent().getLocationOnScreen().y, lastWidth, newHeight);
                    applyZoomType();
                    validate();
                    lastHeight = newHeight;
                    resizing = true;
                    return;
                }
            } else if (event.isMetaDown()) {
                final int yOnScreen = event.getYOnScreen();
                final int x = getLocationOnScreen().x;
                final int y = getLocationOnScreen().y;
                final int minHeight = (int) ((getMinimumSize().height - 2 * getMargin()) * getZoom()) + 2 * getMargin();
                final int height = getHeight();
                final int maxY = y + height - minHeight;
                final int dy = yOnScreen - y - getMargin() / 2;
                int newY = y + dy;
                int newHeight = height - (dy << 1);
                if (newHeight < minHeight) {
                    newHeight = minHeight;
                }
                if (newY > maxY) {
                    newY = maxY;
                }
                canvasHeight = (int) ((newHeight - 2 * getMargin()) / getZoom()) + 2 * getMargin();
                setBounds(x - getParent().getLocationOnScreen().x, newY - getParent().getLocationOnScreen().y,
                        lastWidth, newHeight);
                applyZoomType();
                validate();
                lastHeight = newHeight;
                resizing = true;
                return;
            }
            final int yOnScreen = event.getYOnScreen();
            final int x = getLocationOnScreen().x;
            final int y = getLocationOnScreen().y;
            final int minHeight = (int) ((getMinimumSize().height - 2 * getMargin()) * getZoom()) + 2 * getMargin();
            final int height = getHeight();
            final int maxY = y + height - minHeight;
            final int dy = yOnScreen - y - getMargin() / 2;
            int newY = y + dy;
            // The height shrinks by dy alone, so newY + newHeight still equals the old bottom
            // edge, except when a clamp applies.
            int newHeight = height - dy;
            if (newHeight < minHeight) {
                newHeight = minHeight;
            }
            if (newY > maxY) {
                newY = maxY;
            }
            canvasHeight = (int) ((newHeight - 2 * getMargin()) / getZoom()) + 2 * getMargin();
            setBounds(x - getParent().getLocationOnScreen().x, newY - getParent().getLocationOnScreen().y,
                    lastWidth, newHeight);
            applyZoomType();
            validate();
            lastHeight = newHeight;
            resizing = true;
        }
    }

    /**
     * Resizes from the top-right corner. The width comes from how far the pointer is from the left
     * edge, and the height from the top-edge rule. Ctrl on non-Mac systems, or Meta on Mac
     * systems, resizes symmetrically about the centre.
     */
    void rightTopDragged(final MouseEvent event) {
        if (pointerDown) {
            final int xOnScreen = event.getXOnScreen();
            final int yOnScreen = event.getYOnScreen();
            final int x = getLocationOnScreen().x;
            final int y = getLocationOnScreen().y;
            final int minWidth = (int) ((getMinimumSize().width - 2 * getMargin()) * getZoom() + 2 * getMargin());
            final int minHeight = (int) ((getMinimumSize().height - 2 * getMargin()) * getZoom() + 2 * getMargin());
            // For example, the box at screen x 100 with the pointer at 330 and margin 10 gives a
            // dragWidth of 235.
            int dragWidth = xOnScreen - getLocationOnScreen().x + getMargin() / 2;
            final int width = getWidth();
            final int height = getHeight();
            final int maxX = x + width - minWidth;
            final int maxY = y + height - minHeight;
            final int dy = yOnScreen - y;
            if (!GdMatApp.isMac()) {
                if (event.isControlDown()) {
                    int newY = y + dy;
                    int newHeight = height - (dy << 1);
                    // The left edge moves out by the same amount the right edge moved. For
                    // example, width 200 with a dragWidth of 220 gives x - 20 and a new width of
                    // 240.
                    int newX = x + (width - dragWidth);
                    int newWidth = dragWidth - (width - dragWidth);
                    if (lastHeight != newHeight) {
                        newY -= getMargin() / 2;
                        newHeight += 2 * (getMargin() / 2);
                    }
                    if (newWidth < minWidth) {
                        newWidth = minWidth;
                        newX = getLocationOnScreen().x;
                    }
                    if (newX > maxX) {
                        newX = maxX;
                    }
                    if (newHeight < minHeight) {
                        newHeight = minHeight;
                        newY = getLocationOnScreen().y;
                    }
                    if (newY > maxY) {
                        newY = maxY;
                    }
                    canvasWidth = (int) ((newWidth - 2 * getMargin()) / getZoom()) + 2 * getMargin();
                    canvasHeight = (int) ((newHeight - 2 * getMargin()) / getZoom()) + 2 * getMargin();
                    setBounds(newX - getParent().getLocationOnScreen().x,
                            newY - getParent().getLocationOnScreen().y, newWidth, newHeight);
                    applyZoomType();
                    validate();
                    lastWidth = newWidth;
                    lastHeight = newHeight;
                    resizing = true;
                    return;
                }
            } else if (event.isMetaDown()) {
                int newY = y + dy;
                int newHeight = height - (dy << 1);
                int newX = x + (width - dragWidth);
                int newWidth = dragWidth - (width - dragWidth);
                if (lastHeight != newHeight) {
                    newY -= getMargin() / 2;
                    newHeight += 2 * (getMargin() / 2);
                }
                if (newWidth < minWidth) {
                    newWidth = minWidth;
                    newX = getLocationOnScreen().x;
                }
                if (newX > maxX) {
                    newX = maxX;
                }
                if (newHeight < minHeight) {
                    newHeight = minHeight;
                    newY = getLocationOnScreen().y;
                }
                if (newY > maxY) {
                    newY = maxY;
                }
                canvasWidth = (int) ((newWidth - 2 * getMargin()) / getZoom()) + 2 * getMargin();
                canvasHeight = (int) ((newHeight - 2 * getMargin()) / getZoom()) + 2 * getMargin();
                setBounds(newX - getParent().getLocationOnScreen().x,
                        newY - getParent().getLocationOnScreen().y, newWidth, newHeight);
                applyZoomType();
                validate();
                lastWidth = newWidth;
                lastHeight = newHeight;
                resizing = true;
                return;
            }
            int newY = y + dy;
            int newHeight = height - dy;
            if (lastHeight != newHeight) {
                newY -= getMargin() / 2;
                newHeight += getMargin() / 2;
            }
            // In the plain mode x never changes, so only the width needs clamping; the top edge
            // uses the same clamps as midTopDragged.
            if (dragWidth < minWidth) {
                dragWidth = minWidth;
            }
            if (newHeight < minHeight) {
                newHeight = minHeight;
            }
            if (newY > maxY) {
                newY = maxY;
            }
            canvasWidth = (int) ((dragWidth - 2 * getMargin()) / getZoom()) + 2 * getMargin();
            canvasHeight = (int) ((newHeight - 2 * getMargin()) / getZoom()) + 2 * getMargin();
            // x stays at the box's current screen position, converted to parent coordinates.
            setBounds(x - getParent().getLocationOnScreen().x, newY - getParent().getLocationOnScreen().y, dragWidth,
                    newHeight);
            applyZoomType();
            validate();
            lastWidth = dragWidth;
            lastHeight = newHeight;
            resizing = true;
        }
    }

    /**
     * Resizes from the left edge only, keeping lastHeight as the height. Ctrl on non-Mac systems,
     * or Meta on Mac systems, moves both sides symmetrically by the pointer offset.
     */
    void leftBarDragged(final MouseEvent event) {
        if (pointerDown) {
            if (!GdMatApp.isMac()) {
                if (event.isControlDown()) {
                    final int xOnScreen = event.getXOnScreen();
                    final int x = getLocationOnScreen().x;
                    final int y = getLocationOnScreen().y;
                    final int minWidth = (int) ((getMinimumSize().width - 2 * getMargin()) * getZoom() + 2 * getMargin());
                    final int width = getWidth();
                    final int maxX = x + width - minWidth;
                    final int dx = xOnScreen - x - getMargin() / 2;
                    int newX = x + dx;
                    int newWidth = width - (dx << 1);
                    if (newWidth < minWidth) {
                        newWidth = minWidth;
                    }
                    if (newX > maxX) {
                        newX = maxX;
                    }
                    canvasWidth = (int) ((newWidth - 2 * getMargin()) / getZoom()) + 2 * getMargin();
                    setBounds(newX - getParent().getLocationOnScreen().x,
                            y - getParent().getLocationOnScreen().y, newWidth, lastHeight);
                    applyZoomType();
                    validate();
                    lastWidth = newWidth;
                    resizing = true;
                    return;
                }
            } else if (event.isMetaDown()) {
                final int xOnScreen = event.getXOnScreen();
                final int x = getLocationOnScreen().x;
                final int y = getLocationOnScreen().y;
                final int minWidth = (int) ((getMinimumSize().width - 2 * getMargin()) * getZoom() + 2 * getMargin());
                final int width = getWidth();
                final int maxX = x + width - minWidth;
                final int dx = xOnScreen - x - getMargin() / 2;
                int newX = x + dx;
                int newWidth = width - (dx << 1);
                if (newWidth < minWidth) {
                    newWidth = minWidth;
                }
                if (newX > maxX) {
                    newX = maxX;
                }
                canvasWidth = (int) ((newWidth - 2 * getMargin()) / getZoom()) + 2 * getMargin();
                setBounds(newX - getParent().getLocationOnScreen().x,
                        y - getParent().getLocationOnScreen().y, newWidth, lastHeight);
                applyZoomType();
                validate();
                lastWidth = newWidth;
                resizing = true;
                return;
            }
            final int xOnScreen = event.getXOnScreen();
            final int x = getLocationOnScreen().x;
            final int y = getLocationOnScreen().y;
            final int minWidth = (int) ((getMinimumSize().width - 2 * getMargin()) * getZoom() + 2 * getMargin());
            final int width = getWidth();
            final int maxX = x + width - minWidth;
            // dx has half the margin removed, as in midTopDragged. Shrinking the width by dx keeps
            // the right edge fixed in this plain branch.
            final int dx = xOnScreen - x - getMargin() / 2;
            int newX = x + dx;
            int newWidth = width - dx;
            if (newWidth < minWidth) {
                newWidth = minWidth;
            }
            if (newX > maxX) {
                newX = maxX;
            }
            canvasWidth = (int) ((newWidth - 2 * getMargin()) / getZoom()) + 2 * getMargin();
            setBounds(newX - getParent().getLocationOnScreen().x, y - getParent().getLocationOnScreen().y,
                    newWidth, lastHeight);
            applyZoomType();
            validate();
            lastWidth = newWidth;
            resizing = true;
        }
    }

    /**
     * Resizes from the bottom-left corner: the width from the left-edge rule and the height from
     * the pointer's distance below the top. Ctrl on non-Mac systems, or Meta on Mac systems,
     * resizes both axes symmetrically.
     */
    void leftBottomDragged(final MouseEvent event) {
        if (pointerDown) {
            final int xOnScreen = event.getXOnScreen();
            final int yOnScreen = event.getYOnScreen();
            final int x = getLocationOnScreen().x;
            final int y = getLocationOnScreen().y;
            final int minWidth = (int) ((getMinimumSize().width - 2 * getMargin()) * getZoom() + 2 * getMargin());
            final int minHeight = (int) ((getMinimumSize().height - 2 * getMargin()) * getZoom() + 2 * getMargin());
            final int width = getWidth();
            // The plain-mode height is the pointer's distance below the box's top; half the margin
            // is added later, only if that height differs from lastHeight.
            int dragHeight = yOnScreen - getLocationOnScreen().y;
            final int maxX = x + width - minWidth;
            final int dx = xOnScreen - x;
            if (!GdMatApp.isMac()) {
                if (event.isControlDown()) {
                    final int height = getHeight();
                    // For the symmetric height, the box grows around its centre. For example,
                    // height 200 with pointerY 230 gives y - 30 and a new height of 260.
                    final int pointerY = yOnScreen - getLocationOnScreen().y + getMargin() / 2;
                    int newX = x + dx;
                    int newWidth = width - (dx << 1);
                    int newY = y + (height - pointerY);
                    int newHeight = pointerY - (height - pointerY);
                    if (lastWidth != newWidth) {
                        newX -= getMargin() / 2;
                        newWidth += 2 * (getMargin() / 2);
                    }
                    if (newWidth < minWidth) {
                        newWidth = minWidth;
                    }
                    if (newX > maxX) {
                        newX = maxX;
                    }
                    if (newHeight < minHeight) {
                        newHeight = minHeight;
                        newY = getLocationOnScreen().y;
                    }
                    canvasWidth = (int) ((newWidth - 2 * getMargin()) / getZoom()) + 2 * getMargin();
                    canvasHeight = (int) ((newHeight - 2 * getMargin()) / getZoom()) + 2 * getMargin();
                    setBounds(newX - getParent().getLocationOnScreen().x,
                            newY - getParent().getLocationOnScreen().y, newWidth, newHeight);
                    applyZoomType();
                    validate();
                    lastWidth = newWidth;
                    lastHeight = newHeight;
                    resizing = true;
                    return;
                }
            } else if (event.isMetaDown()) {
                final int height = getHeight();
                final int pointerY = yOnScreen - getLocationOnScreen().y + getMargin() / 2;
                int newX = x + dx;
                int newWidth = width - (dx << 1);
                int newY = y + (height - pointerY);
                int newHeight = pointerY - (height - pointerY);
                if (lastWidth != newWidth) {
                    newX -= getMargin() / 2;
                    newWidth += 2 * (getMargin() / 2);
                }
                if (newWidth < minWidth) {
                    newWidth = minWidth;
                }
                if (newX > maxX) {
                    newX = maxX;
                }
                if (newHeight < minHeight) {
                    newHeight = minHeight;
                    newY = getLocationOnScreen().y;
                }
                canvasWidth = (int) ((newWidth - 2 * getMargin()) / getZoom()) + 2 * getMargin();
                canvasHeight = (int) ((newHeight - 2 * getMargin()) / getZoom()) + 2 * getMargin();
                setBounds(newX - getParent().getLocationOnScreen().x,
                        newY - getParent().getLocationOnScreen().y, newWidth, newHeight);
                applyZoomType();
                validate();
                lastWidth = newWidth;
                lastHeight = newHeight;
                resizing = true;
                return;
            }
            int newX = x + dx;
            int newWidth = width - dx;
            if (lastWidth != newWidth) {
                newX -= getMargin() / 2;
                newWidth += getMargin() / 2;
            }
            // The half-margin is added only when the height differs from the last drag event's
            // value, the same rule the width uses.
            if (lastHeight != dragHeight) {
                dragHeight += getMargin() / 2;
            }
            if (newWidth < minWidth) {
                newWidth = minWidth;
            }
            if (newX > maxX) {
                newX = maxX;
            }
            if (dragHeight < minHeight) {
                dragHeight = minHeight;
            }
            canvasWidth = (int) ((newWidth - 2 * getMargin()) / getZoom()) + 2 * getMargin();
            canvasHeight = (int) ((dragHeight - 2 * getMargin()) / getZoom()) + 2 * getMargin();
            setBounds(newX - getParent().getLocationOnScreen().x, y - getParent().getLocationOnScreen().y,
                    newWidth, dragHeight);
            applyZoomType();
            validate();
            lastWidth = newWidth;
            lastHeight = dragHeight;
            resizing = true;
        }
    }

    /**
     * Resizes from the bottom edge only, keeping lastWidth as the width. Ctrl on non-Mac systems,
     * or Meta on Mac systems, moves the top edge up as far as the bottom moves down.
     */
    void midBottomDragged(final MouseEvent event) {
        if (pointerDown) {
            if (!GdMatApp.isMac()) {
                if (event.isControlDown()) {
                    final int yOnScreen = event.getYOnScreen();
                    final int x = getLocationOnScreen().x;
                    final int y = getLocationOnScreen().y;
                    final int height = getHeight();
                    final int minHeight = (int) ((getMinimumSize().height - 2 * getMargin()) * getZoom() + 2 * getMargin());
                    final int pointerY = yOnScreen - getLocationOnScreen().y + getMargin() / 2;
                    int newY = y + (height - pointerY);
                    // The new height is twice the pointer offset minus the old height. For
                    // example, height 200 with pointerY 230 gives y - 30 and 260.
                    int newHeight = pointerY - (height - pointerY);
                    if (newHeight < minHeight) {
                        newHeight = minHeight;
                        newY = getLocationOnScreen().y;
                    }
                    canvasHeight = (int) ((newHeight - 2 * getMargin()) / getZoom()) + 2 * getMargin();
                    setBounds(x - getParent().getLocationOnScreen().x,
                            newY - getParent().getLocationOnScreen().y, lastWidth, newHeight);
                    applyZoomType();
                    validate();
                    lastHeight = newHeight;
                    resizing = true;
                    return;
                }
            } else if (event.isMetaDown()) {
                final int yOnScreen = event.getYOnScreen();
                final int x = getLocationOnScreen().x;
                final int y = getLocationOnScreen().y;
                final int height = getHeight();
                final int minHeight = (int) ((getMinimumSize().height - 2 * getMargin()) * getZoom() + 2 * getMargin());
                final int pointerY = yOnScreen - getLocationOnScreen().y + getMargin() / 2;
                int newY = y + (height - pointerY);
                int newHeight = pointerY - (height - pointerY);
                if (newHeight < minHeight) {
                    newHeight = minHeight;
                    newY = getLocationOnScreen().y;
                }
                canvasHeight = (int) ((newHeight - 2 * getMargin()) / getZoom()) + 2 * getMargin();
                setBounds(x - getParent().getLocationOnScreen().x, newY - getParent().getLocationOnScreen().y,
                        lastWidth, newHeight);
                applyZoomType();
                validate();
                lastHeight = newHeight;
                resizing = true;
                return;
            }
            final int yOnScreen = event.getYOnScreen();
            final int x = getLocationOnScreen().x;
            final int y = getLocationOnScreen().y;
            final int minHeight = (int) ((getMinimumSize().height - 2 * getMargin()) * getZoom() + 2 * getMargin());
            // The plain height is the pointer's distance below the top plus half the margin. For
            // example, the box top at 100, the pointer at 350 and margin 10 give 255.
            int newHeight = yOnScreen - getLocationOnScreen().y + getMargin() / 2;
            if (newHeight < minHeight) {
                newHeight = minHeight;
            }
            canvasHeight = (int) ((newHeight - 2 * getMargin()) / getZoom()) + 2 * getMargin();
            setBounds(x - getParent().getLocationOnScreen().x, y - getParent().getLocationOnScreen().y,
                    lastWidth, newHeight);
            applyZoomType();
            validate();
            lastHeight = newHeight;
            resizing = true;
        }
    }

    /**
     * Resizes from the bottom-right corner. Ctrl on non-Mac systems, or Meta on Mac systems, grows
     * the box about its centre on both axes; otherwise only the right and bottom edges follow the
     * pointer.
     */
    void rightBottomDragged(final MouseEvent event) {
        if (pointerDown) {
            final int xOnScreen = event.getXOnScreen();
            final int yOnScreen = event.getYOnScreen();
            final int x = getLocationOnScreen().x;
            final int y = getLocationOnScreen().y;
            final int minWidth = (int) ((getMinimumSize().width - 2 * getMargin()) * getZoom() + 2 * getMargin());
            final int minHeight = (int) ((getMinimumSize().height - 2 * getMargin()) * getZoom() + 2 * getMargin());
            if (!GdMatApp.isMac()) {
                if (event.isControlDown()) {
                    final int width = getWidth();
                    final int height = getHeight();
                    final int pointerX = xOnScreen - getLocationOnScreen().x + getMargin() / 2;
                    final int pointerY = yOnScreen - getLocationOnScreen().y + getMargin() / 2;
                    // Each axis uses the mirror rule: the far edge moves out as far as the pointer
                    // passes the current edge. For example, width 200 with pointerX 220 gives x -
                    // 20 and 240.
                    int newX = x + (width - pointerX);
                    int newWidth = pointerX - (width - pointerX);
                    int newY = y + (height - pointerY);
                    int newHeight = pointerY - (height - pointerY);
                    if (newWidth < minWidth) {
                        newWidth = minWidth;
                        newX = getLocationOnScreen().x;
                    }
                    if (newHeight < minHeight) {
                        newHeight = minHeight;
                        newY = getLocationOnScreen().y;
                    }
                    canvasWidth = (int) ((newWidth - 2 * getMargin()) / getZoom()) + 2 * getMargin();
                    canvasHeight = (int) ((newHeight - 2 * getMargin()) / getZoom()) + 2 * getMargin();
                    setBounds(newX - getParent().getLocationOnScreen().x,
                            newY - getParent().getLocationOnScreen().y, newWidth, newHeight);
                    applyZoomType();
                    validate();
                    lastWidth = newWidth;
                    lastHeight = newHeight;
                    resizing = true;
                    return;
                }
            } else if (event.isMetaDown()) {
                final int width = getWidth();
                final int height = getHeight();
                final int pointerX = xOnScreen - getLocationOnScreen().x + getMargin() / 2;
                final int pointerY = yOnScreen - getLocationOnScreen().y + getMargin() / 2;
                int newX = x + (width - pointerX);
                int newWidth = pointerX - (width - pointerX);
                int newY = y + (height - pointerY);
                int newHeight = pointerY - (height - pointerY);
                if (newWidth < minWidth) {
                    newWidth = minWidth;
                    newX = getLocationOnScreen().x;
                }
                if (newHeight < minHeight) {
                    newHeight = minHeight;
                    newY = getLocationOnScreen().y;
                }
                canvasWidth = (int) ((newWidth - 2 * getMargin()) / getZoom()) + 2 * getMargin();
                canvasHeight = (int) ((newHeight - 2 * getMargin()) / getZoom()) + 2 * getMargin();
                setBounds(newX - getParent().getLocationOnScreen().x,
                        newY - getParent().getLocationOnScreen().y, newWidth, newHeight);
                applyZoomType();
                validate();
                lastWidth = newWidth;
                lastHeight = newHeight;
                resizing = true;
                return;
            }
            // The plain size is the pointer's offset from the top-left corner, plus half the
            // margin on each axis whose size changed since the last event.
            int newWidth = xOnScreen - getLocationOnScreen().x;
            int newHeight = yOnScreen - getLocationOnScreen().y;
            if (lastWidth != newWidth) {
                newWidth += getMargin() / 2;
            }
            if (lastHeight != newHeight) {
                newHeight += getMargin() / 2;
            }
            if (newWidth < minWidth) {
                newWidth = minWidth;
            }
            if (newHeight < minHeight) {
                newHeight = minHeight;
            }
            canvasWidth = (int) ((newWidth - 2 * getMargin()) / getZoom()) + 2 * getMargin();
            canvasHeight = (int) ((newHeight - 2 * getMargin()) / getZoom()) + 2 * getMargin();
            // setSize is enough here because the top-left corner does not move.
            setSize(newWidth, newHeight);
            applyZoomType();
            validate();
            lastWidth = newWidth;
            lastHeight = newHeight;
            resizing = true;
        }
    }

    /**
     * Resizes from the right edge only, keeping lastHeight as the height. Ctrl on non-Mac systems,
     * or Meta on Mac systems, mirrors the change onto the left edge.
     */
    void rightBarDragged(final MouseEvent event) {
        if (pointerDown) {
            if (!GdMatApp.isMac()) {
                if (event.isControlDown()) {
                    final int xOnScreen = event.getXOnScreen();
                    final int x = getLocationOnScreen().x;
                    final int y = getLocationOnScreen().y;
                    final int width = getWidth();
                    final int minWidth = (int) ((getMinimumSize().width - 2 * getMargin()) * getZoom() + 2 * getMargin());
                    final int pointerX = xOnScreen - getLocationOnScreen().x + getMargin() / 2;
                    int newX = x + (width - pointerX);
                    int newWidth = pointerX - (width - pointerX);
                    if (newWidth < minWidth) {
                        newWidth = minWidth;
                        newX = getLocationOnScreen().x;
                    }
                    canvasWidth = (int) ((newWidth - 2 * getMargin()) / getZoom()) + 2 * getMargin();
                    setBounds(newX - getParent().getLocationOnScreen().x,
                            y - getParent().getLocationOnScreen().y, newWidth, lastHeight);
                    applyZoomType();
                    validate();
                    lastWidth = newWidth;
                    resizing = true;
                    return;
                }
            } else if (event.isMetaDown()) {
                final int xOnScreen = event.getXOnScreen();
                final int x = getLocationOnScreen().x;
                final int y = getLocationOnScreen().y;
                final int width = getWidth();
                final int minWidth = (int) ((getMinimumSize().width - 2 * getMargin()) * getZoom() + 2 * getMargin());
                final int pointerX = xOnScreen - getLocationOnScreen().x + getMargin() / 2;
                int newX = x + (width - pointerX);
                int newWidth = pointerX - (width - pointerX);
                if (newWidth < minWidth) {
                    newWidth = minWidth;
                    newX = getLocationOnScreen().x;
                }
                canvasWidth = (int) ((newWidth - 2 * getMargin()) / getZoom()) + 2 * getMargin();
                setBounds(newX - getParent().getLocationOnScreen().x,
                        y - getParent().getLocationOnScreen().y, newWidth, lastHeight);
                applyZoomType();
                validate();
                lastWidth = newWidth;
                resizing = true;
                return;
            }
            final int xOnScreen = event.getXOnScreen();
            final int x = getLocationOnScreen().x;
            final int y = getLocationOnScreen().y;
            final int minWidth = (int) ((getMinimumSize().width - 2 * getMargin()) * getZoom() + 2 * getMargin());
            // For example, the box at screen x 100 with the pointer at 300 and margin 10 gives a
            // width of 205.
            int newWidth = xOnScreen - getLocationOnScreen().x + getMargin() / 2;
            if (newWidth < minWidth) {
                newWidth = minWidth;
            }
            canvasWidth = (int) ((newWidth - 2 * getMargin()) / getZoom()) + 2 * getMargin();
            setBounds(x - getParent().getLocationOnScreen().x, y - getParent().getLocationOnScreen().y, newWidth,
                    lastHeight);
            applyZoomType();
            validate();
            lastWidth = newWidth;
            resizing = true;
        }
    }

    /**
     * A non-popup click selects the box when multi-select is off and toggles its selection when it
     * is on. A double click with the left button opens the properties dialog, whatever the popup
     * state.
     */
    void containerClicked(final MouseEvent event) {
        if (!event.isPopupTrigger() && selectionGroup != null) {
            if (!selectionGroup.multiSelect) {
                selectionGroup.setItemSelected(this, true);
            } else {
                selectionGroup.setItemSelected(this, !isSelected());
            }
        }
        // Checked separately from the selection step, so a double click both selects and opens the
        // dialog.
        if (event.getButton() == MouseEvent.BUTTON1 && event.getClickCount() == 2) {
            openPropertiesDialog();
        }
    }

    /**
     * Same rule as autoSelectOnForm: auto-selection happens only when the property reads "true"
     * and a selection group exists.
     */
    void autoSelectOnContainer() {
        final boolean autoSelect = Boolean.parseBoolean(System.getProperty("ih.soft.api.gdmat.app.box.auto.select"));
        if (selectionGroup != null && autoSelect) {
            selectionGroup.setItemSelected(this, true);
        }
    }

    /**
     * Prepares a group move. In single-select mode this box is selected first. Then each selected
     * box records the press point as its drag start, opens a StateEdit on its moveState snapshot
     * and resets moved; only a left-button press arms pressed. Every item must be a TextBoxEditor.
     */
    void containerPressed(final MouseEvent event) {
        if (!event.isPopupTrigger() && selectionGroup != null) {
            if (!selectionGroup.multiSelect) {
                selectionGroup.setItemSelected(this, true);
            }
            // The press point is taken relative to this box's container and stored in every
            // selected box, so all of them share the same reference point.
            final BoxElement[] items = selectionGroup.getSelectedItems();
            for (int i = 0; i < items.length; i++) {
                final TextBoxEditor box = (TextBoxEditor) items[i];
                if (box.isSelected()) {
                    box.dragStartX = event.getX();
                    box.dragStartY = event.getY();
                    // The StateEdit snapshots each box's location now; containerReleased ends it
                    // after a move, so undo returns the box to where the press happened.
                    box.currentEdit = new StateEdit(box.moveState);
                    box.pressed = event.getButton() == MouseEvent.BUTTON1;
                    box.moved = false;
                }
            }
        }
    }

    /**
     * When the boxes were moved, each selected box is snapped to the parent MapCanvas grid if its
     * snap size exceeds 1. Its pending move edit is then ended and posted to that box's own undo
     * manager, and REUPDATE_MAP is fired. The parent must be a MapCanvas.
     */
    void containerReleased(final MouseEvent event) {
        if (!event.isPopupTrigger()) {
            pressed = false;
            if (moved) {
                final BoxElement[] items = selectionGroup.getSelectedItems();
                // This frame's margin is used for every box in the loop below.
                final int grid = ((MapCanvas) getParent()).getSnapSize();
                for (int i = 0; i < items.length; i++) {
                    final TextBoxEditor box = (TextBoxEditor) items[i];
                    if (box.isSelected()) {
                        if (grid > 1) {
                            // snap the moved box to the parent's grid
                            final int left = box.getLocation().x + 1 + getMargin();
                            final int top = box.getLocation().y + 1 + getMargin();
                            box.setLocation(grid * (int) ((float) left / grid + 0.0) - 1 - getMargin(),
                                    grid * (int) ((float) top / grid + 0.0) - 1 - getMargin());
                            box.applyZoomType();
                            box.setHasContent(true);
                        }
                        // The edit is ended after snapping, so the undo snapshot holds the snapped
                        // position.
                        if (box.currentEdit != null) {
                            box.currentEdit.end();
                            box.undoManager.undoableEditHappened(new UndoableEditEvent(box.getEditorPane(), box.currentEdit));
                        }
                    }
                }
                // The map is refreshed once for the whole group rather than once per box.
                if (controller != null) {
                    controller.fireStatus("REUPDATE_MAP", false, true);
                }
            }
            // Reset even when nothing moved, so a later release without a drag does not snap.
            moved = false;
        }
    }

    /**
     * Moves every selected box by the pointer's step. Because the container moves with this box,
     * the event coordinates stay relative to the moved box, so x - dragStartX is the change since
     * the last event. For example, a press at x 40 followed by an event at 45 moves each box 5 px
     * right, and the pointer is then back at 40 relative to the box.
     */
    void containerDragged(final MouseEvent event) {
        if (pressed) {
            final int x = event.getX();
            final int y = event.getY();
            final BoxElement[] items = selectionGroup.getSelectedItems();
            for (int i = 0; i < items.length; i++) {
                final TextBoxEditor box = (TextBoxEditor) items[i];
                if (box.isSelected()) {
                    final int boxX = box.getLocation().x;
                    final int boxY = box.getLocation().y;
                    // This frame's dragStartX and dragStartY are used for every box, so all of
                    // them move by the same amount.
                    box.setLocation(boxX + x - dragStartX, boxY + y - dragStartY);
                    box.applyZoomType();
                    box.setHasContent(true);
                    box.moved = true;
                }
            }
            // Fired on every drag event while pressed, so the map tracks the boxes as they move.
            if (controller != null) {
                controller.fireStatus("REUPDATE_MAP", false, true);
            }
        }
    }

    /**
     * Same rule as the other auto-select methods; it only selects, never deselects.
     */
    void autoSelectOnEditor() {
        final boolean autoSelect = Boolean.parseBoolean(System.getProperty("ih.soft.api.gdmat.app.box.auto.select"));
        if (selectionGroup != null && autoSelect) {
            selectionGroup.setItemSelected(this, true);
        }
    }

    /**
     * In single-select mode, focusing the canvas selects this box. In multi-select mode the
     * selection is left as it is and the current selection is announced to the controller instead.
     */
    void editorFocusGained() {
        if (selectionGroup != null && !selectionGroup.multiSelect) {
            selectionGroup.setItemSelected(this, true);
            return;
        }
        // With multi-select on, the event carries a null source and the group's current selection,
        // the same form setSelected uses when a box is selected.
        if (selectionGroup != null && selectionGroup.multiSelect && controller != null) {
            controller.fireStatus("EDITOR_SELECTION_CHANGED", null, selectionGroup.getSelectedItems());
        }
    }
}
