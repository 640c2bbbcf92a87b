/*
 * Implements one movable, resizable, zoomable rich-text box on a layered map canvas: a JTextPane
 * in a scroll pane, wrapped by a panel with a close-button strip and framed by eight edge and
 * corner handle panels, each `margin` pixels thick. The constructor reads defaults from system
 * properties, builds the components, binds shortcut keys and starts an undo history, then discards
 * the edits its own setup made. Geometry is kept twice: canvasX/Y/Width/Height hold the unzoomed
 * model box, applyZoom turns it into on-screen bounds for a zoom type, and drags, resizes and grid
 * snaps set bounds first and then call applyZoomType to derive the model location back. The
 * package-level static handlers take the box as an explicit parameter; they record color, border
 * and move changes as StateEdits in the box's TextUndoManager and report to the MainFrame
 * controller through fireStatus. Font dialog results come back through the box's own
 * PropertyChangeSupport into propertyChange.
 */
package soft.app.gdmat;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelListener;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.net.URI;
import java.net.URL;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.swing.JColorChooser;
import javax.swing.JEditorPane;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.event.UndoableEditEvent;
import javax.swing.text.AttributeSet;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.undo.StateEdit;
import javax.swing.undo.StateEditable;

/**
 * <p>A text form editor provided for GDMAT.
 * 
 * @see MainFrame
 */
public class TextBoxEditor extends JPanel implements BoxElement, PropertyChangeListener{
	
	// boxes read and write their RTF through the project's kit
	static{
		// Runs once per class load, before any constructor reaches setContentType("text/rtf") in
		// initComponents, so every box's text pane gets the kit registered under this class name
		// instead of the platform's default RTF kit.
		javax.swing.JEditorPane.registerEditorKitForContentType("text/rtf", "ih.soft.api.text.rtf.RtfEditorKit");
	}
	
	/**
	 * Default outer size of a new box in pixels, margins included. It is static and public, and
	 * every constructor call may overwrite it from a system property, so the last value read
	 * applies to all boxes created afterwards.
	 */
	public static int boxWidth = 300;
	public static int boxHeight = 200;
	public static final Color BLACK = Color.BLACK;
	public static final Color WHITE = Color.WHITE;
	
	/**
	 * Thickness of the handle frame around the content. It is never zoomed: the scaled size zooms
	 * only the inner part and adds two margins back, e.g. width 300 at zoom 2 gives (300 - 20) * 2
	 * + 20 = 580.
	 */
	static int margin = 10;
	
	/**
	 * Unzoomed model geometry of the box, margins included; -1 only until the constructor copies
	 * the defaults and the given location into them.
	 */
	protected int canvasWidth = -1;
	protected int canvasHeight = -1;
	protected int canvasX = -1;
	protected int canvasY = -1;
	
	/**
	 * Zoom factor where 1 means 100 percent; applyZoom stores amount / 100, so 150 becomes 1.5.
	 */
	protected float zoom = 1;
	
	/**
	 * Pointer position inside the container panel at the press that starts a move; every drag
	 * event measures its offset from it.
	 */
	protected int dragStartX = -1;
	protected int dragStartY = -1;
	/**
	 * Outer size after the last resize step. Handle drags compare each new size with it to decide
	 * whether to add the half-margin correction, and the edge-only drags keep the other dimension
	 * at this value.
	 */
	protected int lastWidth = -1;
	protected int lastHeight = -1;
	
	/**
	 * Font settings mirrored from the character run left of the caret by editorPaneCaretUpdate;
	 * fontItemActionPerformed seeds the font dialog from them.
	 */
	String fontName = "Times New Roman";
	int fontSize = 14;
	/**
	 * Drawn nowhere in this class; set through setBackgroundImage and copied pixel by pixel when
	 * the box is duplicated.
	 */
	protected BufferedImage backgroundImage = null;
	protected java.awt.Color canvasColor = null;
	/**
	 * Tracks the "same as canvas color" choice: it is read from the same.color property, switched
	 * by sameAsCanvasItemStateChanged and the format dialog, and makes the constructor take the
	 * canvas background as box color.
	 */
	protected boolean opaqueCanvas = false;
	
	protected java.awt.Color borderColor = null;
	protected int borderWidth = 0;
	
	/**
	 * Values offered to the font dialog as its starting highlight and font color; fontColor is
	 * refreshed from the caret attributes on every caret move.
	 */
	java.awt.Color highlightColor = null;
	java.awt.Color fontColor = null;
	
	/**
	 * Group that holds the selection across boxes; its enabled flag is cleared while a dialog or
	 * resize is in progress, and its multiSelect flag is switched by the menu shortcut key.
	 */
	protected ToggleGroup selectionGroup = null;
	protected double previousRotation = -1;
	/**
	 * -1 until setBoxId assigns an id, which also renames the text pane.
	 */
	protected int boxId = -1;
	protected boolean selected = false;
	/**
	 * True between a button-1 press on the container panel and its release; only while it is set
	 * do drag events move the selected boxes.
	 */
	protected boolean pressed = false;
	/**
	 * Set by a move drag and read on release: only a box that really moved is snapped to the grid
	 * and gets its move recorded for undo.
	 */
	protected boolean moved = false;
	/**
	 * Modified flag; setHasContent also marks the window document as modified, and
	 * confirmAndDelete asks before deleting only when it is set.
	 */
	protected boolean hasContent = false;
	/**
	 * True while button 1 is down on a resize handle; handle drags do nothing without it.
	 */
	protected boolean pointerDown = false;
	/**
	 * Set by each resize drag step and cleared on release, so a press and release without dragging
	 * never snaps the box.
	 */
	protected boolean resizing = false;
	
	/**
	 * Style flags mirrored from the caret attributes; propertyChange compares the font dialog's
	 * choice with them to decide which toggle events to send.
	 */
	protected boolean bold = false;
	protected boolean italic = false;
	protected boolean underline = false;
	boolean strikeThrough = false;
	protected boolean superscript = false;
	protected boolean subscript = false;
	/**
	 * Layout options that are stored here and carried over by duplicate.
	 */
	private boolean showHandles = true;
	private boolean lockPosition = false;
	private boolean keepAspect = false;
	private boolean lockSize = false;
	
	protected MainFrame controller = null;
	
	/**
	 * The box is its own only listener, so notifyChange delivers straight to propertyChange.
	 */
	private java.beans.PropertyChangeSupport changeSupport;
	
	/**
	 * Snapshot helpers: each StateEdit is built from one of them before a change, which records
	 * the old state, and ended after it, which records the new state for undo.
	 */
	protected StateEditable backgroundState = null;
	protected StateEditable borderColorState = null;
	protected StateEditable borderWidthState = null;
	protected StateEditable moveState = null;
	private StateEditable linkState = null;
	/**
	 * Move edit opened for each selected box at a container press and ended on release when the
	 * box moved.
	 */
	protected StateEdit currentEdit = null;
	/**
	 * When set, background color changes leave the text's highlight attributes alone.
	 */
	boolean colorLocked = false;
	protected ColorChooserDialog colorDialog;
	/**
	 * The scroll pane's own wheel listeners, removed in the constructor and kept here; the pane
	 * then only has WheelForwardListener.
	 */
	final MouseWheelListener[] savedWheelListeners;
	/**
	 * Reentry guard shared by the border spinner and the show-border item, whose handlers call
	 * setBorderWidth, which in turn sets the spinner value and the item state.
	 */
	protected boolean updatingSpinner = false;
	
	/**
	 * Layer of the box in its JLayeredPane parent; selection moves the box to the drag layer and
	 * deselection returns it here.
	 */
	protected int layer = 0;
	protected int layerPosition = -1; // counted from the bottom of the layer: new boxes go on top
	
	/**
	 * Raw table whose keys are Position objects with start and end offsets and whose values are
	 * link strings. It is also published on the text pane as a client property, so code holding
	 * only the pane sees the same table.
	 */
	protected java.util.Hashtable linkTable = new java.util.Hashtable();
	/**
	 * Caret offset saved when link mode starts from a key press; restored before a link click
	 * opens the browser.
	 */
	int savedCaret = 0;
	/**
	 * One monitor for all boxes, so drag moves of selected boxes never run interleaved.
	 */
	static Object DRAG_LOCK = new Object();
	/**
	 * Percentage from 0 to 100; paintComponent uses it as the alpha of the background fill.
	 */
	protected int opacity = 100;
	/**
	 * Created on the first format request and reused afterwards.
	 */
	TextBoxFormatDialog formatDialog = null;
	/**
	 * Transform settings that are only stored and exchanged with the format dialog; no painting
	 * code here applies them.
	 */
	protected boolean horizontalFlip = false;
	protected boolean verticalFlip = false;
	protected double rotation = 0;
	protected boolean clockwise = false;
	protected boolean counterClockwise = false;
	private javax.swing.JLabel borderSizeLabel;
	/**
	 * Spinner whose model is reset to borderWidth by setBorderWidth; its change listener leads
	 * back into setBorderWidth.
	 */
	protected javax.swing.JSpinner borderSizeSpinner;
	private javax.swing.JMenuItem bgColorItem;
	private javax.swing.JPanel bottomBar;
	private javax.swing.JPopupMenu boxPopup;
	private javax.swing.JMenuItem borderColorItem;
	private javax.swing.JPanel borderWidthItem;
	protected javax.swing.JButton closeButton;
	protected javax.swing.JPanel containerPanel;
	private javax.swing.JMenuItem copyItem;
	private javax.swing.JMenuItem cutItem;
	private javax.swing.JMenuItem editItem;
	protected javax.swing.JTextPane editorPane;
	javax.swing.JScrollPane editorScroll;
	private javax.swing.JMenuItem fontItem;
	private javax.swing.JMenuItem formatItem;
	private javax.swing.JPopupMenu.Separator firstSeparator;
	private javax.swing.JPopupMenu.Separator secondSeparator;
	private javax.swing.JPopupMenu.Separator thirdSeparator;
	private javax.swing.JPopupMenu.Separator fourthSeparator;
	private javax.swing.JPopupMenu.Separator fifthSeparator;
	private javax.swing.JPanel leftBar;
	private javax.swing.JPanel leftBottomCorner;
	private javax.swing.JPanel leftTopCorner;
	private javax.swing.JPanel midBottomEdge;
	private javax.swing.JPanel midTopEdge;
	private javax.swing.JMenuItem openLinkItem;
	private javax.swing.JMenuItem paragraphItem;
	private javax.swing.JMenuItem pasteItem;
	private javax.swing.JMenuItem prefItem;
	private javax.swing.JLabel pxLabel;
	private javax.swing.JPanel rightBar;
	private javax.swing.JPanel rightBottomCorner;
	private javax.swing.JPanel rightTopCorner;
	private javax.swing.JCheckBoxMenuItem sameAsCanvasItem;
	protected javax.swing.JCheckBoxMenuItem showBorderItem;
	private javax.swing.JPanel toolPanel;
	private javax.swing.JPanel topBar;
	private javax.swing.JPanel topTool;
	
	/**
	 * Created in the constructor with a limit of 500 edits and replaced in duplicate; its two
	 * trackers drive the undo and redo buttons.
	 */
	protected TextUndoManager undoManager;
	
	/**
	 * Non-null only while the box is zoomed away from 1 and its text pane has focus; every path
	 * that starts it first checks for null, and every path that stops it sets it back to null.
	 */
	protected Repainter zoomAnimator = null;

	/**
	 * <p>Creates a new instance on the host specified.
	 * 
	 * @param canvasX the x-location
	 * @param canvasY the y-location
	 */
	public TextBoxEditor(int canvasX, int canvasY){
		
		// Builds a box without a controller; the color chooser dialog stays null and a "same
		// color" default cannot reach a canvas, so the constructor falls back to white.
		this(canvasX, canvasY, null);
	}
	
	/**
	 * <p>Creates a new instance on the host specified.
	 * 
	 * @param canvasX the x-location
	 * @param canvasY the y-location
	 */
	public TextBoxEditor(int canvasX, int canvasY, MainFrame controller, byte z){
		
		// Delegates to the three-argument constructor.
		this(canvasX, canvasY, controller);
	}

	/**
	 * <p>Creates a new instance on the host specified.
	 * 
	 * @param canvasX the x-location
	 * @param canvasY the y-location
	 */
	public TextBoxEditor(int canvasX, int canvasY, MainFrame controller){
		
		// Order matters: colors must be set before initComponents, which paints the viewport with
		// canvasColor, and undo helpers must exist before the setters near the end record their
		// edits.
		super();
		
		this.controller = controller;
		
		changeSupport = new java.beans.PropertyChangeSupport(this);
		// The box listens to its own support, so the menu handlers talk to propertyChange through
		// notifyChange.
		changeSupport.addPropertyChangeListener(this);
		
		// Each helper is given the box so it can read and restore the matching fields when an edit
		// is undone or redone.
		backgroundState = new BackgroundStateEditable(this);
		borderColorState = new BorderColorStateEditable(this);
		borderWidthState = new BorderWidthState(this);
		moveState = new LocationStateEditable(this);
		linkState = new LinkTableState(this);
		boxId = -1;
		
		try{
			
			// A missing property makes parseInt throw, which the empty catch swallows, so the
			// static default stays; a present property changes the default for every later box
			// too.
			boxWidth = Integer.parseInt(System.getProperty("ih.soft.api.gdmat.app.box.width"));
		}
		catch(Exception e){
		}
		
		try{
			
			boxHeight = Integer.parseInt(System.getProperty("ih.soft.api.gdmat.app.box.height"));
		}
		catch(Exception e){
		}
		
		try{
			
			borderWidth = Integer.parseInt(System.getProperty("ih.soft.api.gdmat.app.box.border.width"));
		}
		catch(Exception e){
		}
		
		// The new box starts at the shared default size, which already includes both margins.
		canvasWidth = boxWidth;
		canvasHeight = boxHeight;
		
		this.canvasX = canvasX;
		this.canvasY = canvasY;
		
		// parseBoolean of a missing property is false, so "same as canvas" is off unless it is set
		// to true.
		opaqueCanvas = Boolean.parseBoolean(System.getProperty("ih.soft.api.gdmat.app.box.same.color"));
		
		try{
			
			// With "same as canvas" the color comes from the controller's canvas, otherwise from
			// the back.color property; a null controller, a missing property or an unparsable
			// value all land in the catch and give white.
			canvasColor = opaqueCanvas ? controller.getCanvas().getBackground()
				: new Color(GdMatApp.parseColor(System.getProperty("ih.soft.api.gdmat.app.box.back.color")));
		}
		catch(Exception e){
			
			canvasColor = WHITE;
		}
		
		try{
			
			// A missing or unparsable border color property falls back to black.
			borderColor = new Color(GdMatApp.parseColor(System.getProperty("ih.soft.api.gdmat.app.box.border.color")));
		}
		catch(Exception e){
			
			borderColor = BLACK;
		}
		
		// Highlight starts white and text black regardless of the box background chosen above.
		highlightColor = WHITE;
		fontColor = BLACK;
		
		// Builds every component; editorPane, editorScroll and boxPopup are null until this call
		// returns.
		initComponents();
		
		// On Windows the popup border gets 2 pixels of padding inside it; a missing or
		// look-and-feel supplied border is first swapped for the UIManager's "PopupMenu.border".
		if(GdMatApp.isWindows()){
			
			javax.swing.border.Border popBord = boxPopup.getBorder();

			if(popBord == null || popBord instanceof javax.swing.plaf.UIResource){
				
				popBord = javax.swing.UIManager.getBorder("PopupMenu.border");
			}
			
			javax.swing.border.CompoundBorder boxBorder = new javax.swing.border.CompoundBorder(
				popBord,
				new javax.swing.border.EmptyBorder(2, 2, 2, 2)
			);

			boxPopup.setBorder(boxBorder);
		}
		
		// Without a controller colorDialog stays null; borderColorItemActionPerformed then falls
		// back to JColorChooser.
		if(controller != null){
			
			colorDialog = controller.getColorChooser();
		}
		
		// The scroll pane's built-in wheel handling is detached and replaced by one listener that
		// holds the box, so wheel events over the text are handled by WheelForwardListener.
		savedWheelListeners = editorScroll.getMouseWheelListeners();

		for(int i = 0; i < savedWheelListeners.length; i++){
			
			editorScroll.removeMouseWheelListener(savedWheelListeners[i]);
		}
		
		editorScroll.addMouseWheelListener(new WheelForwardListener(this));
		
		// Publishes the link table and its undo helper on the text pane, so code that only has the
		// pane can read and record link changes.
		editorPane.putClientProperty("link-table", linkTable);
		editorPane.putClientProperty("link-state", linkState);
		
		// Selects the whole (still empty) document so the merged attributes below also become the
		// input attributes for the first typed text.
		SimpleAttributeSet attributes = new SimpleAttributeSet();
		
		editorPane.selectAll();
		
		StyleConstants.setBackground(attributes, canvasColor);
		StyleConstants.setForeground(attributes, fontColor);
		StyleConstants.setFontFamily(attributes, "Times New Roman");
		StyleConstants.setFontSize(attributes, 14);
	    
	    // Merges rather than replaces (false), keeping any other attributes the RTF kit's document
	    // already carries.
	    editorPane.setCharacterAttributes(attributes, false);
	    
	    // The manager is created after the initial formatting, so that formatting is never an
	    // undoable edit.
	    undoManager = new TextUndoManager(editorPane);
	    undoManager.setLimit(500);
	    // Both trackers report to button listeners that hold this box, which keeps the undo and
	    // redo buttons in step with this box's history.
	    undoManager.caretTracker.addPropertyChangeListener(new UndoButtonsListener(this));
	    undoManager.redoTracker.addPropertyChangeListener(new UndoButtonsListener(this));
		
		// Runs the setters so the spinner, the show-border item, the viewport and the panels match
		// the defaults; the edits they record are discarded below.
		setBorderColor(borderColor);
		setBorderWidth(borderWidth);
		// The opaque property decides whether the box starts filled with canvasColor or
		// transparent (null), while canvasColor itself is kept for later.
		setCanvasColor(Boolean.parseBoolean(System.getProperty("ih.soft.api.gdmat.app.box.opaque")) ? canvasColor : null);
		
		// Escape is bound through the pane's focused input map to a CloseFocusAction; the string
		// key only needs to match between the action map and the input map.
		editorPane.getActionMap().put("REMOVE_SELECTION", new CloseFocusAction(this, "removeSelection"));
		editorPane.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "REMOVE_SELECTION");
	    

		editorPane.getActionMap().put("BOLD", new BoldToggleAction(this, "Bold"));
		editorPane.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_B,
	    		Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), "BOLD");
	    

		editorPane.getActionMap().put("ITALIC", new ItalicAction(this, "Italic"));
		editorPane.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_I,
	    		Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), "ITALIC");
	    

		editorPane.getActionMap().put("UNDERLINE", new UnderlineAction2(this, "Underline"));
		editorPane.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_U,
	    		Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), "UNDERLINE");
	    

		// Menu shortcut plus F4 goes to ClearAction under the name "Close".
		editorPane.getActionMap().put("CLOSE", new ClearAction(this, "Close"));
		editorPane.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_F4,
	    		Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), "CLOSE");
	    

		// Shift plus menu key with period or comma, the keys that give ">" and "<" on a US layout,
		// are bound to the size steps.
		editorPane.getActionMap().put("INC_SIZE", new IncreaseSizeAction(this, "inc_size"));
		editorPane.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_PERIOD,
				Toolkit.getDefaultToolkit().getMenuShortcutKeyMask() | KeyEvent.SHIFT_MASK),
				"INC_SIZE");

		editorPane.getActionMap().put("DEC_SIZE", new DecreaseSizeAction(this, "dec_size"));
		editorPane.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_COMMA, 
				Toolkit.getDefaultToolkit().getMenuShortcutKeyMask() | KeyEvent.SHIFT_MASK),
				"DEC_SIZE");
		
		// The equals key is bound twice, with and without Shift, under different action names.
		editorPane.getActionMap().put("SUPERSCRIPT", new BoldAction(this, "Superscript"));
		editorPane.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_EQUALS,
				Toolkit.getDefaultToolkit().getMenuShortcutKeyMask() | KeyEvent.SHIFT_MASK),
				"SUPERSCRIPT");

		editorPane.getActionMap().put("SUBSCRIPT", new CenterAction(this, "Subscript"));
		editorPane.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_EQUALS, 
				Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), "SUBSCRIPT");
		
		// Menu key plus 1 to 4 select the zoom actions; the number keys on the main row are meant,
		// not the keypad.
		editorPane.getActionMap().put("ZOOM_1_ACTION", new Zoom100Action2(this, "zoom-1-action"));
		editorPane.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_1,
				Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), "ZOOM_1_ACTION");

		editorPane.getActionMap().put("ZOOM_2_ACTION", new Zoom200Action2(this, "zoom-2-action"));
		editorPane.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_2,
				Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), "ZOOM_2_ACTION");

		editorPane.getActionMap().put("ZOOM_3_ACTION", new Zoom300Action2(this, "zoom-3-action"));
		editorPane.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_3,
				Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), "ZOOM_3_ACTION");

		editorPane.getActionMap().put("ZOOM_4_ACTION", new Zoom400Action2(this, "zoom-4-action"));
		editorPane.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_4,
				Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), "ZOOM_4_ACTION");
			
		// One handler serves both drag-and-drop and the keyboard: it becomes the pane's transfer
		// handler and its actions replace the "cut", "copy" and "paste" entries that the default
		// key bindings look up.
		ClipboardActions actions = new ClipboardActions();
		
		editorPane.setTransferHandler(actions);
		
		editorPane.getActionMap().put("cut", actions.getCutAction());
		editorPane.getActionMap().put("copy", actions.getCopyAction());
		editorPane.getActionMap().put("paste", actions.getPasteAction());
		
		// Sets the component font to the same family and size as the initial character attributes.
		editorPane.setFont(new Font("Times New Roman", Font.PLAIN, 14));
		
		// Fixes the popup width at 200 pixels while keeping the height the menu items need.
		boxPopup.setPreferredSize(new Dimension(200, boxPopup.getPreferredSize().height));
		
		// Closes any open compound edit and drops all history, so undo can never take the box back
		// past its defaults.
		undoManager.endCompoundEdit();
		undoManager.discardAllEdits();
		
		
		// Added only now, so none of the attribute changes made during construction reach it.
		editorPane.getDocument().addDocumentListener(new DocumentChangeListener(this));
		
		// Focus is only requested; a box not yet shown in a window does not receive it at this
		// point.
		editorPane.requestFocus();
	}
	
	/**
	 * Reads the run ending just before the caret, so the toolbars show the style of the text left
	 * of the caret, which is the style new typing continues.
	 */
	final AttributeSet getCharacterAttributes(){
		
		StyledDocument doc = editorPane.getStyledDocument();
		Element attElem;
		
		if((attElem = doc.getCharacterElement(editorPane.getCaretPosition() - 1)) != null){
			
			return attElem.getAttributes();
		}
		
		return null;
	}
	
	/**
	 * Unlike the character lookup, this uses the caret offset itself: the paragraph containing the
	 * caret.
	 */
	final AttributeSet getParagraphAttributes(){
		
		StyledDocument doc = editorPane.getStyledDocument();
		Element attElem;
		
		if((attElem = doc.getParagraphElement(editorPane.getCaretPosition())) != null){
			
			return attElem.getAttributes();
		}
		
		return null;
	}
	
	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents() {
        fifthSeparator = new javax.swing.JPopupMenu.Separator();
        paragraphItem = new javax.swing.JMenuItem();
        boxPopup = new javax.swing.JPopupMenu();
        cutItem = new javax.swing.JMenuItem();
        copyItem = new javax.swing.JMenuItem();
        pasteItem = new javax.swing.JMenuItem();
        firstSeparator = new javax.swing.JPopupMenu.Separator();
        fontItem = new javax.swing.JMenuItem();
        secondSeparator = new javax.swing.JPopupMenu.Separator();
        borderColorItem = new javax.swing.JMenuItem();
        bgColorItem = new javax.swing.JMenuItem();
        sameAsCanvasItem = new javax.swing.JCheckBoxMenuItem();
        thirdSeparator = new javax.swing.JPopupMenu.Separator();
        formatItem = new javax.swing.JMenuItem();
        fourthSeparator = new javax.swing.JPopupMenu.Separator();
        prefItem = new javax.swing.JMenuItem();
        borderWidthItem = new javax.swing.JPanel();
        borderSizeLabel = new javax.swing.JLabel();
        borderSizeSpinner = new javax.swing.JSpinner();
        pxLabel = new javax.swing.JLabel();
        showBorderItem = new javax.swing.JCheckBoxMenuItem();
        editItem = new javax.swing.JMenuItem();
        openLinkItem = new javax.swing.JMenuItem();
        // Eight handle panels ring the content; each is built around the box, and the names set on
        // them below ("left_top", "mid_top", "rightBar" and so on) are what handleMouseReleased
        // matches to pick which edges to snap.
        topBar = new EmptyPanel();
        leftTopCorner = new CornerMarkPanel(this);
        midTopEdge = new HalfCirclePanel(this);
        rightTopCorner = new CirclePanel(this);
        leftBar = new VerticalHalfCirclePanel(this);
        bottomBar = new EmptyPanel2();
        leftBottomCorner = new BorderIndicatorPanel(this);
        midBottomEdge = new HorizontalRulerPanel(this);
        rightBottomCorner = new CornerMarkerPanel(this);
        rightBar = new VerticalRulerPanel(this);
        // The container holds the toolbar strip on top and the scroll pane in the middle; its
        // listeners below drive moving the box.
        containerPanel = new AlphaPanel(this);
        toolPanel = new OpaqueBackgroundPanel(this);
        topTool = new javax.swing.JPanel();
        closeButton = new ScaledButton(this);
        editorScroll = new NoBackgroundScrollPane();
        editorPane = new ScaledTextPane(this);

        // The names are only identifiers for the component tree; nothing here reads them back.
        fifthSeparator.setName("jSeparator5"); // NOI18N

        // Icons are loaded from the classpath with getResource; a missing image yields a null URL
        // and ImageIcon's constructor throws, so the resources must ship with the classes.
        paragraphItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ih/soft/app/gui/component/resources/para.png"))); // NOI18N
        paragraphItem.setMnemonic('a');
        paragraphItem.setText("Paragraph");
        // Created disabled and never added to the popup below.
        paragraphItem.setEnabled(false);
        paragraphItem.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        paragraphItem.setIconTextGap(5);
        paragraphItem.setName("paraPopupItem"); // NOI18N
        paragraphItem.setRolloverEnabled(true);
        paragraphItem.addActionListener(new ToolbarActionListener2(this));

        // Popup order: Cut, Copy, Paste, Font, Border Color, Show Border, Background Color, Same
        // as Canvas, Format, Preferences, Edit hyperlink, Open link, with separators between
        // groups.
        boxPopup.setName("boxPopup"); // NOI18N

        cutItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ih/soft/app/gui/component/resources/cut.png"))); // NOI18N
        cutItem.setMnemonic('C');
        cutItem.setText("Cut");
        cutItem.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        cutItem.setIconTextGap(5);
        cutItem.setName("cutPopupItem"); // NOI18N
        cutItem.setRolloverEnabled(true);
        cutItem.addActionListener(new ToolbarEventListener(this));
        boxPopup.add(cutItem);

        copyItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ih/soft/app/gui/component/resources/copy.png"))); // NOI18N
        copyItem.setMnemonic('O');
        copyItem.setText("Copy");
        copyItem.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        copyItem.setIconTextGap(5);
        copyItem.setName("copyPopupItem"); // NOI18N
        copyItem.setRolloverEnabled(true);
        copyItem.addActionListener(new CopyActionListener(this));
        boxPopup.add(copyItem);

        pasteItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ih/soft/app/gui/component/resources/paste.png"))); // NOI18N
        pasteItem.setMnemonic('P');
        pasteItem.setText("Paste");
        pasteItem.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        pasteItem.setIconTextGap(5);
        pasteItem.setName("pastePopupItem"); // NOI18N
        pasteItem.setRolloverEnabled(true);
        pasteItem.addActionListener(new PasteActionListener(this));
        boxPopup.add(pasteItem);

        firstSeparator.setName("jSeparator1"); // NOI18N
        boxPopup.add(firstSeparator);

        fontItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ih/soft/app/gui/component/resources/font.png"))); // NOI18N
        fontItem.setMnemonic('F');
        fontItem.setText("Font");
        fontItem.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        fontItem.setIconTextGap(5);
        fontItem.setName("fontPopupItem"); // NOI18N
        fontItem.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/ih/soft/app/gui/component/resources/font.png"))); // NOI18N
        fontItem.setRolloverEnabled(true);
        fontItem.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/ih/soft/app/gui/component/resources/fontColor.png"))); // NOI18N
        fontItem.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/ih/soft/app/gui/component/resources/font.png"))); // NOI18N
        fontItem.addActionListener(new FontActionListener(this));
        boxPopup.add(fontItem);

        secondSeparator.setName("jSeparator2"); // NOI18N
        boxPopup.add(secondSeparator);

        borderColorItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ih/soft/app/gui/component/resources/borderColor_r.png"))); // NOI18N
        borderColorItem.setMnemonic('B');
        borderColorItem.setText("Border Color");
        borderColorItem.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        borderColorItem.setIconTextGap(5);
        borderColorItem.setName("brdrItem"); // NOI18N
        borderColorItem.setRolloverEnabled(true);
        borderColorItem.addActionListener(new BorderColorActionListener(this));
        boxPopup.add(borderColorItem);

        // Added here and configured further down; the menu item is the same object, so the later
        // settings still apply.
        boxPopup.add(showBorderItem);

        bgColorItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ih/soft/app/gui/component/resources/backColor_r.png"))); // NOI18N
        bgColorItem.setMnemonic('A');
        bgColorItem.setText("Background Color");
        bgColorItem.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        bgColorItem.setIconTextGap(5);
        bgColorItem.setName("bgColorItem"); // NOI18N
        bgColorItem.setPreferredSize(new java.awt.Dimension(123, 25));
        bgColorItem.setRolloverEnabled(true);
        bgColorItem.addActionListener(new BackgroundColorActionListener(this));
        boxPopup.add(bgColorItem);

        sameAsCanvasItem.setMnemonic('S');
        sameAsCanvasItem.setText("Same as Canvas Color");
        sameAsCanvasItem.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        sameAsCanvasItem.setIconTextGap(5);
        sameAsCanvasItem.setName("sameAsItem"); // NOI18N
        sameAsCanvasItem.setRolloverEnabled(true);
        // Concatenating with "" turns a missing property into the string "null", which
        // parseBoolean reads as false.
        sameAsCanvasItem.setSelected(Boolean.parseBoolean(""+System.getProperty("ih.soft.api.gdmat.app.box.same.color")));
        sameAsCanvasItem.addItemListener(new SameAsCanvasItemListener(this));
        boxPopup.add(sameAsCanvasItem);

        thirdSeparator.setName("jSeparator3"); // NOI18N
        boxPopup.add(thirdSeparator);

        formatItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ih/soft/app/gui/component/resources/image_pref.png"))); // NOI18N
        formatItem.setMnemonic('F');
        formatItem.setText("Format Text Box");
        formatItem.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        formatItem.setIconTextGap(5);
        formatItem.setName("formatItem"); // NOI18N
        formatItem.setRolloverEnabled(true);
        formatItem.addActionListener(new FormatActionListener(this));
        boxPopup.add(formatItem);

        fourthSeparator.setName("jSeparator4"); // NOI18N
        boxPopup.add(fourthSeparator);

        prefItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ih/soft/app/gui/component/resources/preference.png"))); // NOI18N
        prefItem.setMnemonic('G');
        prefItem.setText("General Box Preference");
        prefItem.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        prefItem.setIconTextGap(5);
        prefItem.setName("prefItem"); // NOI18N
        prefItem.setPreferredSize(new java.awt.Dimension(123, 25));
        prefItem.setRolloverEnabled(true);
        prefItem.addActionListener(new PreferenceActionListener(this));
        boxPopup.add(prefItem);
        boxPopup.add(fifthSeparator);
        boxPopup.add(editItem);
        boxPopup.add(openLinkItem);

        borderWidthItem.setName("brdrWidthItem"); // NOI18N
        borderWidthItem.setOpaque(false);

        borderSizeLabel.setDisplayedMnemonic('D');
        borderSizeLabel.setLabelFor(borderSizeSpinner);
        borderSizeLabel.setText("Border Size:");
        borderSizeLabel.setName("bWidthLabel"); // NOI18N

        // The model allows only 0 or 1 at first; setBorderWidth later writes other values straight
        // into it.
        borderSizeSpinner.setModel(new javax.swing.SpinnerNumberModel(0, 0, 1, 1));
        borderSizeSpinner.setName("bWidthSpinner"); // NOI18N
        // The change listener leads to borderSizeSpinnerStateChanged, whose updatingSpinner guard
        // stops the loop with setBorderWidth.
        borderSizeSpinner.addChangeListener(new BorderWidthChangeListener(this));

        pxLabel.setText("px");
        pxLabel.setName("pxLabel"); // NOI18N

        // Lays the border label, spinner and unit label in a row indented 46 pixels, for use as a
        // menu-style panel.
        javax.swing.GroupLayout borderWidthItemLayout = new javax.swing.GroupLayout(borderWidthItem);
        borderWidthItem.setLayout(borderWidthItemLayout);
        borderWidthItemLayout.setHorizontalGroup(
            borderWidthItemLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(borderWidthItemLayout.createSequentialGroup()
                .addGap(46, 46, 46)
                .addComponent(borderSizeLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(borderSizeSpinner, javax.swing.GroupLayout.PREFERRED_SIZE, 48, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pxLabel)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        borderWidthItemLayout.setVerticalGroup(
            borderWidthItemLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(borderWidthItemLayout.createSequentialGroup()
                .addGap(2, 2, 2)
                .addGroup(borderWidthItemLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER, false)
                    .addComponent(borderSizeSpinner, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(borderSizeLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(pxLabel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2))
        );

        showBorderItem.setText("Show Border");
        showBorderItem.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        showBorderItem.setIconTextGap(5);
        showBorderItem.setName("showBrdrCheck"); // NOI18N
        showBorderItem.setRolloverEnabled(true);
        showBorderItem.addItemListener(new ShowBorderItemListener(this));

        editItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ih/soft/app/gui/component/resources/editLink.png"))); // NOI18N
        editItem.setMnemonic('D');
        editItem.setText("Edit hyperlink");
        editItem.setName("editItem"); // NOI18N
        editItem.addActionListener(new EditLinkActionListener(this));

        openLinkItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ih/soft/app/gui/component/resources/openLink.png"))); // NOI18N
        openLinkItem.setMnemonic('E');
        openLinkItem.setText("Open link in a browser");
        openLinkItem.setName("openItem"); // NOI18N
        openLinkItem.addActionListener(new OpenLinkActionListener(this));

        // The box itself listens for hover, resize and focus; the motion and ancestor adapters
        // added here carry no box reference.
        setName("Form"); // NOI18N
        addMouseListener(new HoverListener(this));
        addComponentListener(new ResizeListener(this));
        addMouseMotionListener(new EmptyMotionAdapter());
        addFocusListener(new FocusListener(this));
        addAncestorListener(new EmptyAncestorListener());

        // Bars start light steel blue; setBarColor recolors all four at once.
        topBar.setBackground(new java.awt.Color(176, 196, 222));
        topBar.setFocusable(false);
        topBar.setName("topBar"); // NOI18N

        // Each handle gets the resize cursor for its direction; the 10 pixel gap in its layout
        // equals margin, which is what makes the frame margin pixels thick.
        leftTopCorner.setCursor(new java.awt.Cursor(java.awt.Cursor.NW_RESIZE_CURSOR));
        leftTopCorner.setFocusable(false);
        leftTopCorner.setName("left_top"); // NOI18N
        leftTopCorner.setOpaque(false);
        // Each handle has its own press and drag adapters built around the box.
        leftTopCorner.addMouseListener(new CanvasPressAdapter(this));
        leftTopCorner.addMouseMotionListener(new CanvasDragAdapter(this));

        javax.swing.GroupLayout leftTopCornerLayout = new javax.swing.GroupLayout(leftTopCorner);
        leftTopCorner.setLayout(leftTopCornerLayout);
        leftTopCornerLayout.setHorizontalGroup(
            leftTopCornerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 10, Short.MAX_VALUE)
        );
        leftTopCornerLayout.setVerticalGroup(
            leftTopCornerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 10, Short.MAX_VALUE)
        );

        // The top edge's preferred length of 380 matches the container's preferred width; it
        // stretches with the box.
        midTopEdge.setCursor(new java.awt.Cursor(java.awt.Cursor.N_RESIZE_CURSOR));
        midTopEdge.setFocusable(false);
        midTopEdge.setName("mid_top"); // NOI18N
        midTopEdge.setOpaque(false);
        midTopEdge.addMouseListener(new OverlayPressAdapter(this));
        midTopEdge.addMouseMotionListener(new OverlayDragAdapter(this));

        javax.swing.GroupLayout midTopEdgeLayout = new javax.swing.GroupLayout(midTopEdge);
        midTopEdge.setLayout(midTopEdgeLayout);
        midTopEdgeLayout.setHorizontalGroup(
            midTopEdgeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 380, Short.MAX_VALUE)
        );
        midTopEdgeLayout.setVerticalGroup(
            midTopEdgeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 10, Short.MAX_VALUE)
        );

        rightTopCorner.setCursor(new java.awt.Cursor(java.awt.Cursor.NE_RESIZE_CURSOR));
        rightTopCorner.setFocusable(false);
        rightTopCorner.setName("right_top"); // NOI18N
        rightTopCorner.setOpaque(false);
        rightTopCorner.addMouseListener(new RulerPressAdapter(this));
        rightTopCorner.addMouseMotionListener(new SelectionDragAdapter(this));

        javax.swing.GroupLayout rightTopCornerLayout = new javax.swing.GroupLayout(rightTopCorner);
        rightTopCorner.setLayout(rightTopCornerLayout);
        rightTopCornerLayout.setHorizontalGroup(
            rightTopCornerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 10, Short.MAX_VALUE)
        );
        rightTopCornerLayout.setVerticalGroup(
            rightTopCornerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 10, Short.MAX_VALUE)
        );

        // Top bar: fixed corner, stretching edge, fixed corner; the bottom bar below repeats the
        // same pattern.
        javax.swing.GroupLayout topBarLayout = new javax.swing.GroupLayout(topBar);
        topBar.setLayout(topBarLayout);
        topBarLayout.setHorizontalGroup(
            topBarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(topBarLayout.createSequentialGroup()
                .addComponent(leftTopCorner, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(midTopEdge, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(rightTopCorner, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );
        topBarLayout.setVerticalGroup(
            topBarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(leftTopCorner, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addComponent(midTopEdge, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addComponent(rightTopCorner, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        );

        // The side bars are 10 pixels wide and stretch vertically from a preferred 280, matching
        // the container's preferred height.
        leftBar.setBackground(new java.awt.Color(176, 196, 222));
        leftBar.setCursor(new java.awt.Cursor(java.awt.Cursor.W_RESIZE_CURSOR));
        leftBar.setFocusable(false);
        leftBar.setName("leftBar"); // NOI18N
        leftBar.addMouseListener(new GridPressAdapter(this));
        leftBar.addMouseMotionListener(new GridDragAdapter(this));

        javax.swing.GroupLayout leftBarLayout = new javax.swing.GroupLayout(leftBar);
        leftBar.setLayout(leftBarLayout);
        leftBarLayout.setHorizontalGroup(
            leftBarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 10, Short.MAX_VALUE)
        );
        leftBarLayout.setVerticalGroup(
            leftBarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 280, Short.MAX_VALUE)
        );

        bottomBar.setBackground(new java.awt.Color(176, 196, 222));
        bottomBar.setFocusable(false);
        bottomBar.setName("bottomBar"); // NOI18N

        leftBottomCorner.setCursor(new java.awt.Cursor(java.awt.Cursor.SW_RESIZE_CURSOR));
        leftBottomCorner.setFocusable(false);
        leftBottomCorner.setName("left_bottom"); // NOI18N
        leftBottomCorner.setOpaque(false);
        leftBottomCorner.addMouseListener(new HandlePressAdapter(this));
        leftBottomCorner.addMouseMotionListener(new HandleDragAdapter(this));

        javax.swing.GroupLayout leftBottomCornerLayout = new javax.swing.GroupLayout(leftBottomCorner);
        leftBottomCorner.setLayout(leftBottomCornerLayout);
        leftBottomCornerLayout.setHorizontalGroup(
            leftBottomCornerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 10, Short.MAX_VALUE)
        );
        leftBottomCornerLayout.setVerticalGroup(
            leftBottomCornerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 10, Short.MAX_VALUE)
        );

        midBottomEdge.setCursor(new java.awt.Cursor(java.awt.Cursor.S_RESIZE_CURSOR));
        midBottomEdge.setFocusable(false);
        midBottomEdge.setName("mid_bottom"); // NOI18N
        midBottomEdge.setOpaque(false);
        midBottomEdge.addMouseListener(new LayerPressAdapter(this));
        midBottomEdge.addMouseMotionListener(new LayerDragAdapter(this));

        javax.swing.GroupLayout midBottomEdgeLayout = new javax.swing.GroupLayout(midBottomEdge);
        midBottomEdge.setLayout(midBottomEdgeLayout);
        midBottomEdgeLayout.setHorizontalGroup(
            midBottomEdgeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 380, Short.MAX_VALUE)
        );
        midBottomEdgeLayout.setVerticalGroup(
            midBottomEdgeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 10, Short.MAX_VALUE)
        );

        rightBottomCorner.setCursor(new java.awt.Cursor(java.awt.Cursor.SE_RESIZE_CURSOR));
        rightBottomCorner.setFocusable(false);
        rightBottomCorner.setName("right_bottom"); // NOI18N
        rightBottomCorner.setOpaque(false);
        rightBottomCorner.addMouseListener(new MarkerPressAdapter(this));
        rightBottomCorner.addMouseMotionListener(new MarkerDragAdapter(this));

        javax.swing.GroupLayout rightBottomCornerLayout = new javax.swing.GroupLayout(rightBottomCorner);
        rightBottomCorner.setLayout(rightBottomCornerLayout);
        rightBottomCornerLayout.setHorizontalGroup(
            rightBottomCornerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 10, Short.MAX_VALUE)
        );
        rightBottomCornerLayout.setVerticalGroup(
            rightBottomCornerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 10, Short.MAX_VALUE)
        );

        javax.swing.GroupLayout bottomBarLayout = new javax.swing.GroupLayout(bottomBar);
        bottomBar.setLayout(bottomBarLayout);
        bottomBarLayout.setHorizontalGroup(
            bottomBarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(bottomBarLayout.createSequentialGroup()
                .addComponent(leftBottomCorner, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(midBottomEdge, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(rightBottomCorner, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );
        bottomBarLayout.setVerticalGroup(
            bottomBarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(leftBottomCorner, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addComponent(midBottomEdge, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addComponent(rightBottomCorner, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        );

        rightBar.setBackground(new java.awt.Color(176, 196, 222));
        rightBar.setCursor(new java.awt.Cursor(java.awt.Cursor.E_RESIZE_CURSOR));
        rightBar.setFocusable(false);
        rightBar.setName("rightBar"); // NOI18N
        rightBar.addMouseListener(new LabelPressAdapter(this));
        rightBar.addMouseMotionListener(new ZoneDragAdapter(this));

        javax.swing.GroupLayout rightBarLayout = new javax.swing.GroupLayout(rightBar);
        rightBar.setLayout(rightBarLayout);
        rightBarLayout.setHorizontalGroup(
            rightBarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 10, Short.MAX_VALUE)
        );
        rightBarLayout.setVerticalGroup(
            rightBarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 280, Short.MAX_VALUE)
        );

        // Holds the popup menu too, so right-clicking the frame or the text shows the same menu.
        containerPanel.setBackground(new java.awt.Color(176, 196, 222));
        containerPanel.setComponentPopupMenu(boxPopup);
        containerPanel.setFocusable(false);
        containerPanel.setMinimumSize(new java.awt.Dimension(0, 0));
        containerPanel.setName("containerPanel"); // NOI18N
        // Press, drag and release on the container move every selected box.
        containerPanel.addMouseListener(new ZoneMouseAdapter(this));
        containerPanel.addMouseMotionListener(new ZoneMotionAdapter(this));
        containerPanel.setLayout(new java.awt.BorderLayout());

        // The dark strip above the text is at most 18 pixels tall, the close button's size at zoom
        // 1; updateControlSizes rescales both with the zoom.
        toolPanel.setBackground(new java.awt.Color(102, 102, 102));
        toolPanel.setFocusable(false);
        toolPanel.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, 18));
        toolPanel.setMinimumSize(new java.awt.Dimension(2, 2));
        toolPanel.setName("toolPanel"); // NOI18N
        toolPanel.setLayout(new java.awt.BorderLayout());

        // The strip shows a move cursor, but its own mouse events go to the container, which does
        // the moving.
        topTool.setCursor(new java.awt.Cursor(java.awt.Cursor.MOVE_CURSOR));
        topTool.setFocusable(false);
        topTool.setMaximumSize(new java.awt.Dimension(32767, 18));
        topTool.setName("topTool"); // NOI18N
        topTool.setOpaque(false);
        topTool.setPreferredSize(new java.awt.Dimension(49, 18));

        closeButton.setBackground(new java.awt.Color(102, 102, 102));
        closeButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ih/soft/app/gui/component/resources/close.png"))); // NOI18N
        closeButton.setToolTipText("Close Editor");
        closeButton.setBorder(null);
        closeButton.setContentAreaFilled(false);
        closeButton.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        closeButton.setFocusable(false);
        closeButton.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        closeButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        closeButton.setIconTextGap(0);
        closeButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        closeButton.setMaximumSize(new java.awt.Dimension(18, 18));
        closeButton.setMinimumSize(new java.awt.Dimension(18, 18));
        closeButton.setName("closeButton"); // NOI18N
        closeButton.setOpaque(true);
        closeButton.setPreferredSize(new java.awt.Dimension(18, 18));
        closeButton.setVisible(false); // shown only while the box is selected
        closeButton.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/ih/soft/app/gui/component/resources/close_p.png"))); // NOI18N
        closeButton.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/ih/soft/app/gui/component/resources/close_r.png"))); // NOI18N
        closeButton.setRolloverSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/ih/soft/app/gui/component/resources/close_p.png"))); // NOI18N
        closeButton.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/ih/soft/app/gui/component/resources/close_p.png"))); // NOI18N
        closeButton.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        // The close button's listener holds the box.
        closeButton.addActionListener(new ToolbarActionListener3(this));

        javax.swing.GroupLayout topToolLayout = new javax.swing.GroupLayout(topTool);
        topTool.setLayout(topToolLayout);
        topToolLayout.setHorizontalGroup(
            topToolLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, topToolLayout.createSequentialGroup()
                .addContainerGap(362, Short.MAX_VALUE)
                .addComponent(closeButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );
        topToolLayout.setVerticalGroup(
            topToolLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(closeButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // The close button sits at the right end of the strip, pushed there by a stretching
        // leading gap.
        toolPanel.add(topTool, java.awt.BorderLayout.CENTER);

        containerPanel.add(toolPanel, java.awt.BorderLayout.PAGE_START);

        // The viewport is opaque and painted with canvasColor, which is why canvasColor must be
        // set before this method runs.
        editorScroll.setBackground(new java.awt.Color(255, 255, 255));
        editorScroll.setBorder(null);
        editorScroll.setName("editorScroll"); // NOI18N
        editorScroll.getViewport().setOpaque(true);
        editorScroll.getViewport().setBackground(canvasColor);

        // Replaces the pane's document with one from the kit registered for "text/rtf" in the
        // static block.
        editorPane.setContentType("text/rtf");
        editorPane.setFont(new java.awt.Font("Times New Roman", 0, 14));
        editorPane.setComponentPopupMenu(boxPopup);
        editorPane.setCursor(new java.awt.Cursor(java.awt.Cursor.TEXT_CURSOR));
        editorPane.setDragEnabled(true);
        editorPane.setName("editorPane"); // NOI18N
        // Non-opaque so the viewport color shows behind the text.
        editorPane.setOpaque(false);
        // Mouse, caret, motion, focus and key listeners all hold the box and route into the static
        // editorPane handlers.
        editorPane.addMouseListener(new TextMouseAdapter(this));
        editorPane.addCaretListener(new CaretHandler(this));
        editorPane.addMouseMotionListener(new TextMouseMotionHandler(this));
        editorPane.addFocusListener(new TextFocusHandler(this));
        editorPane.addKeyListener(new TextKeyHandler(this));
        editorScroll.setViewportView(editorPane);

        containerPanel.add(editorScroll, java.awt.BorderLayout.CENTER);

        // Outer layout: top bar, then left bar | container | right bar, then bottom bar; only the
        // container stretches in both directions.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(topBar, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addComponent(leftBar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(containerPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
                .addComponent(rightBar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addComponent(bottomBar, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(topBar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(leftBar, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(containerPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 280, Short.MAX_VALUE)
                    .addComponent(rightBar, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addComponent(bottomBar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );
    }
	
	/**
	 * <p>Adds the specified links to this editor's hyperlink table.
	 */
	public final void addLinks(java.util.Hashtable links){
		
		// Copies entries into this box's table; an entry whose key equals an existing key replaces
		// it, and a null table makes putAll throw.
		linkTable.putAll(links);
	}
	
	public void setBarColor(Color color){

		// Recolors only the four bars; the corner and edge handles are non-opaque and show the bar
		// color behind them.
		topBar.setBackground(color);
		leftBar.setBackground(color);
		bottomBar.setBackground(color);
		rightBar.setBackground(color);
	}
	
	public final void setOpaqueCanvas(boolean opaqueCanvas){
		
		this.opaqueCanvas = opaqueCanvas;
	}
	
	public final boolean isOpaqueCanvas(){
		
		return opaqueCanvas;
	}
	
	public void setSameAsCanvas(boolean sameAsCanvas){
		
		// Changing the check item's state fires its item listener, so this can start the full
		// same-as-canvas color change; setting the same state again fires nothing.
		sameAsCanvasItem.setSelected(sameAsCanvas);
	}
	
	public final void setColorLocked(boolean colorLocked){
		
		this.colorLocked = colorLocked;
	}
	
	public final boolean isColorLocked(){
		
		return colorLocked;
	}
	
	/**
	 * <p>Changes the background color of the receiver to the specified color.
	 * A null color makes the box transparent and keeps the previous canvasColor.
	 * 
	 */
	public void setCanvasColor(Color color){
		
		// The StateEdit is created first so it records the background state before anything below
		// changes it.
		StateEdit edit = new StateEdit(backgroundState);
		
		// A null color makes the box transparent but keeps the last real canvasColor, so switching
		// back to opaque restores it.
		if(color != null){
			
			this.canvasColor = color;
		}
		
		// Every layer that could paint a background gets the same value; with null, the viewport
		// and the box turn non-opaque and the canvas shows through.
		editorPane.setBackground(color);
		editorScroll.getViewport().setOpaque(color != null);
		editorScroll.getViewport().setBackground(color);
		editorScroll.setBackground(color);
		containerPanel.setBackground(color);
		setOpaque(color != null);
		
		// Unless locked, the text's highlight is rewritten to match the box so text runs do not
		// paint a different block behind the letters.
		if(!colorLocked){

			int selStart = editorPane.getSelectionStart();
			int selEnd = editorPane.getSelectionEnd();
			
			// The old selection is saved first because selectAll and the caret move below change
			// it.
			editorPane.selectAll();
			
			SimpleAttributeSet attributes = new SimpleAttributeSet();
			
			// With a null color the highlight is canvasColor with alpha 0, e.g. (255,255,255,0),
			// so the runs keep a color but paint nothing.
			StyleConstants.setBackground(attributes,
				new Color(canvasColor.getRed(),
				canvasColor.getGreen(), canvasColor.getBlue(),
				color == null ? 0 : canvasColor.getAlpha()));
				
		    editorPane.setCharacterAttributes(attributes, false);
		    
			// Applying the set again with the caret at the end and no selection changes the input
			// attributes, so text typed at the end also gets the new highlight.
			editorPane.setCaretPosition(editorPane.getDocument().getLength());
		    editorPane.setCharacterAttributes(attributes, false);
			
			// Restores the user's selection after the two full-document applications.
			editorPane.setSelectionStart(selStart);
			editorPane.setSelectionEnd(selEnd);
			undoManager.endCompoundEdit();
		}
		
		// Ending captures the after-state; the edit is then fed to the undo manager as if the text
		// pane had produced it.
		edit.end();
		
		undoManager.undoableEditHappened(new UndoableEditEvent(editorPane, edit));
		
		// Any color change marks the box modified and asks the controller to refresh the map.
		setHasContent(true);
		repaint();
		
		if(controller != null){
			
			controller.fireStatus("REFRESH_MAP", false, true);
		}
	}
	
	/**
	 * <p>Obtains the color that specifies this instance's background color.
	 * 
	 * @return the background color
	 */
	public Color getCanvasColor(){
		
		// canvasColor is set by every constructor path, so the white fallback only matters if the
		// field was cleared elsewhere.
		if(canvasColor != null){
			
			return canvasColor;
		}
		else{
			
			return WHITE;
		}
	}
	
	/**
	 * <p>Changes the border color of the receiver to the specified color.
	 */
	public void setBorderColor(Color color){
		
		// Same before/after pattern as setCanvasColor: snapshot, change, end, record.
		StateEdit edit = new StateEdit(borderColorState);
		
		this.borderColor = color;
		
		edit.end();
		
		undoManager.undoableEditHappened(new UndoableEditEvent(editorPane, edit));
		
		setHasContent(true);
		repaint();
		
		if(controller != null){
			
			controller.fireStatus("REFRESH_MAP", false, true);
		}
	}
	
	/**
	 * <p>Obtains the color that specifies this instance's border color.
	 * 
	 * @return the border color
	 */
	public Color getBorderColor(){
		
		return borderColor;
	}
	
	public static int getMargin(){
		
		// Margin is the same for every box and never zoomed.
		return margin;
	}
	
	/**
	 * <p>Returns the offset the canvas takes off the boxes when it snaps
	 * them to the grid: the canvas snaps the pixel after its view origin
	 * (origin + 1), so the boxes are given that pixel back and boxes
	 * already on the grid stay in place.
	 */
	public static int getGridOffset(){
		
		return -1;
	}
	
	/**
	 * <p>Changes the border width of the receiver to the specified width.
	 */
	public void setBorderWidth(int width){

		// Snapshot first so undo restores the previous width.
		StateEdit edit = new StateEdit(borderWidthState);
		
		this.borderWidth = width;
		
		// setValue notifies the spinner's change listener; when the call came from the spinner or
		// show-border handlers, their updatingSpinner guard stops it going round again.
		borderSizeSpinner.setValue(borderWidth);
		// Any positive width checks "Show Border"; 0 unchecks it, and the item's listener is
		// guarded the same way as the spinner's.
		showBorderItem.setSelected(borderWidth > 0);

		edit.end();
		
		undoManager.undoableEditHappened(new UndoableEditEvent(editorPane, edit));
		
		setHasContent(true);
		repaint();
		
		if(controller != null){
			
			controller.fireStatus("REFRESH_MAP", false, true);
		}
	}
	
	/**
	 * <p>Obtains the width of this instance's border, in pixels.
	 * 
	 * @return the border width.
	 */
	public int getBorderWidth(){
		
		return borderWidth;
	}
	
	public final void setBackgroundImage(BufferedImage image){
		
		// The image is held by reference; duplicate is where a separate copy is made.
		backgroundImage = image;
		repaint();
	}
	
	/**
	 * <p>Sets the opacity value for this instance's graphical fill.
	 * 
	 * @param value	the new percentage value between 0 and 100
	 */
	public void setOpacity(int value){

		// No range check and no repaint; the value only takes effect at the next paint, which
		// divides it by 100 for the fill alpha.
		opacity = value;
	}

	/**
	 * <p>Obtains the opacity for this instance's
	 * fill color.
	 * 
	 * @return A value ranging from 0 to 100.
	 */
	public int getOpacity(){

		return opacity;
	}
	
	/**
	 * <p>Obtains the top-left x-location of the receiver's end view.
	 */
	public final int getScreenX(){
		
		// The zoom type is read from a system property on each call; a missing or bad value leaves
		// -1, which falls through the switch to the plain scaled position.
		int zoomType = -1;
		
		try{
			
			zoomType = Integer.parseInt(System.getProperty("ih.soft.api.gdmat.app.canvas.zoom.type"));
		}
		catch(Throwable throwable){
		}
		
		switch(zoomType){
			
			case 1:{
				
				// Type 1 scales the position from the canvas origin, e.g. canvasX 50 at zoom 1.5
				// gives 75.
				return (int)(canvasX * zoom);
			}
			
			case 5:{
				
				// Type 5 zooms around the canvas center: with canvas width 1000, canvasX 700 and
				// zoom 2 the center is 500 and the result 500 + 400 = 900.
				if(getParent() != null && getParent() instanceof MapCanvas
					&& zoom > 0){
					
					int x = 0;
					x += ((MapCanvas)getParent()).getWidth() / 2;

					return x + (int)((canvasX - x) * zoom);
				}
				// Without a MapCanvas parent, type 5 ends up at the plain scaled position below.
				break;
			}
			
			case 6:{
				
				// Type 6 keeps the box centered on its own unzoomed center.
				return getZoomedX();
			}
		}
		
		return (int)(canvasX * zoom);
	}
	
	/**
	 * <p>Obtains the top-left y-location of the receiver's end view.
	 */
	public final int getScreenY(){
		
		int zoomType = -1;
		
		try{
			
			// Same zoom-type lookup as getScreenX.
			zoomType = Integer.parseInt(System.getProperty("ih.soft.api.gdmat.app.canvas.zoom.type"));
		}
		catch(Throwable throwable){
		}
		
		switch(zoomType){
			
			case 1:{
				
				return (int)(canvasY * zoom);
			}
			
			case 5:{
				
				// Vertical counterpart of type 5; (int) truncates toward zero either way, so y -
				// (int)((y - canvasY) * zoom) equals y + (int)((canvasY - y) * zoom). Canvas
				// height 800, canvasY 100, zoom 2: 400 - 600 = -200.
				if(getParent() != null && getParent() instanceof MapCanvas
					&& zoom > 0){
					
					int y = 0;
					y += ((MapCanvas)getParent()).getHeight() / 2;

					return y - (int)((y - canvasY) * zoom);
				}
				break;
			}
			
			case 6:{
				
				return getZoomedY();
			}
		}
		
		return (int)(canvasY * zoom);
	}
	
	/**
	 * <p>Obtains the width of the receiver's on-screen view.
	 */
	public final int getScaledWidth(){
		
		// Only the inner part is zoomed, e.g. canvasWidth 300 at zoom 0.5 gives 140 + 20 = 160.
		return (int)((canvasWidth - 2 * margin) * zoom) + 2 * margin;
	}
	
	/**
	 * <p>Obtains the height of the receiver's on-screen view.
	 */
	public final int getScaledHeight(){
		
		// e.g. canvasHeight 200 at zoom 0.5 gives 90 + 20 = 110.
		return (int)((canvasHeight - 2 * margin) * zoom) + 2 * margin;
	}
	
	/**
	 * <p>Obtains the screen x-location of the receiver when zoomed around
	 * the center of the canvas.
	 * 
	 */
	public final int getViewCenterX(){
		
		// The cast assumes a MapCanvas parent; without any parent the controller's canvas is used
		// instead.
		MapCanvas canvas = (MapCanvas)getParent();
		
		if(canvas == null){
			
			canvas = controller.getCanvas();
		}
		
		int cWidth = canvas.getBounds().width;
		
		int x = cWidth / 2;
		
		// Same formula as zoom type 5 in getScreenX, but using the canvas bounds width.
		return x + (int)((canvasX - x) * zoom);
	}
	
	/**
	 * <p>Obtains the screen y-location of the receiver when zoomed around
	 * the center of the canvas.
	 * 
	 */
	public final int getViewCenterY(){
		
		MapCanvas canvas = (MapCanvas)getParent();
		
		if(canvas == null){
			
			canvas = controller.getCanvas();
		}
		
		int cHeight = canvas.getBounds().height;
		
		int y = cHeight / 2;
		
		// Same formula as zoom type 5 in getScreenY.
		return y - (int)((y - canvasY) * zoom);
	}
	
	/**
	 * <p>Returns the zoomed x-location of the component when the box is
	 * zoomed around its own center.
	 */
	public final int getZoomedX(){
		
		// Center minus half the scaled width: canvasX 100, width 300, zoom 2 gives 100 + 150 -
		// 580/2 = -40.
		return canvasX + canvasWidth / 2
			- ((int)((canvasWidth - 2 * margin) * zoom) + 2 * margin) / 2;
	}
	
	/**
	 * <p>Returns the zoomed y-location of the component when the box is
	 * zoomed around its own center.
	 */
	public final int getZoomedY(){
		
		// canvasY 100, height 200, zoom 0.5 gives 100 + 100 - 110/2 = 145.
		return canvasY + canvasHeight / 2
			- ((int)((canvasHeight - 2 * margin) * zoom) + 2 * margin) / 2;
	}
	
	/**
	 * <p>Moves this instance to the specified host location.
	 * 
	 * @param location the host location to place this instance.
	 */
	public final void setCanvasLocation(Point location){
		
		// Only the model fields change; the on-screen bounds follow at the next applyZoom.
		canvasX = location.x;
		canvasY = location.y;
	}
	
	public final void setCanvasX(int x){
		
		canvasX = x;
	}
	
	public final int getCanvasX(){
		
		return canvasX;
	}
	
	public final void setCanvasY(int y){
		
		canvasY = y;
	}
	
	public final int getCanvasY(){
		
		return canvasY;
	}
	
	/**
	 * <p>Resizes the receiver to the specified size.
	 * 
	 */
	public final void setCanvasSize(Dimension size){
		
		canvasWidth = size.width;
		canvasHeight = size.height;
	}
	
	public final void setCanvasWidth(int width){
		
		canvasWidth = width;
	}
	
	public final int getCanvasWidth(){
		
		return canvasWidth;
	}
	
	public final void setCanvasHeight(int height){

		canvasHeight = height;
	}

	public final int getCanvasHeight(){
		
		return canvasHeight;
	}
	
	/**
	 * <p>Zooms the receiver to the specified amount using the specified zoom type.
	 * 
	 */
	public final void applyZoom(int amount, int type){
		
		// Accepts 2 through 400 percent; anything else throws before any state changes.
		if(amount < 2 || amount > 400){
			
			throw new IllegalArgumentException("amount must be within the range 2 to 400");
		}
		
		// Assigned before the type switch, so the field already holds the new factor even when a
		// type below throws.
		zoom = amount / 100f;
		
		float scale = zoom;

		switch(type){

			case 1:{

				// Type 1 scales position and inner size from the canvas origin: (50, 40, 300×200)
				// at 1.5 gives bounds (75, 60, 440, 290).
				int x = canvasX;
				int y = canvasY;

				int tw = canvasWidth;
				int th = canvasHeight;
				
				int sx = (int)(x * scale);
				int sy = (int)(y * scale);
				
				int sw = (int)((tw - 2 * margin) * scale);
				int sh = (int)((th - 2 * margin) * scale);
				
				// The two margins are added back unscaled so the handles keep their thickness at
				// every zoom.
				setBounds(sx, sy, sw + 2 * margin, sh + 2 * margin);
				break;
			}
			
			case 2:{

				// Types 2 to 4 throw instead of changing bounds.
				throw new UnsupportedOperationException("Not supported yet");
			}
			
			case 3:{

				throw new UnsupportedOperationException("Not supported yet");
			}
			
			case 4:{

				throw new UnsupportedOperationException("Not supported yet");
			}

			case 5:{

				// Type 5 changes bounds only under a MapCanvas parent; otherwise the bounds stay
				// and only the controls are rescaled below.
				if(getParent() != null && getParent() instanceof MapCanvas
					&& scale > 0){
					
					MapCanvas canvas = (MapCanvas)getParent();
					
					int width = canvas.getWidth();
					int height = canvas.getHeight();
					
					int cx = 0;
					int cy = 0;

					cx += width / 2;
					cy += height / 2;

					int x = canvasX;
					int y = canvasY;
					int tw = canvasWidth;
					int th = canvasHeight;

					// Offsets from the canvas center, with y measured upward: canvas 1000×800, box
					// at (700, 100), zoom 2 gives tx 200, ty 300, scaled 400 and 600, so the
					// top-left lands at (900, -200).
					int tx = x - cx;
					int ty = cy - y;

					int stx = (int)(tx * scale);					
					int sty = (int)(ty * scale);					
					
					int sw = (int)((tw - 2 * margin) * scale);
					int sh = (int)((th - 2 * margin) * scale);
					
					// The explicit 0 is the canvas origin.
					setBounds(0 + cx + stx, 0 + cy - sty, sw + 2 * margin, sh + 2 * margin);
				}
				break;
			}
				
			case 6:{

				// Type 6 keeps the box's own center fixed: (100, 100, 300×200) at zoom 0.5 has
				// center (250, 200) and size 160×110, so bounds (170, 145, 160, 110).
				int x = canvasX;
				int y = canvasY;

				int tw = canvasWidth;
				int th = canvasHeight;

				x += tw / 2;
				y += th / 2;
				
				tw = (int)((tw - 2 * margin) * scale);
				th = (int)((th - 2 * margin) * scale);

				tw += 2 * margin;
				th += 2 * margin;

				x -= tw / 2;
				y -= th / 2;
				
				// moveForZoomType case 6 reverses this by recomputing canvasX/Y from the center of
				// these bounds.
				setBounds(x, y, tw, th);
				break;
			}
				
			default:{

				// Any type outside 1 to 6 is rejected after zoom has been stored.
				throw new ZoomRangeException("Invalid zoom type");
			}
		}
		
		// Controls are resized from getScaledWidth, which reads the zoom just stored.
		updateControlSizes(zoom);

		// The repaint animator runs only while the box is zoomed and its text pane has focus;
		// zooming back to 1 or losing focus stops it.
		if(zoom != 1 && editorPane.isFocusOwner()){
			
			if(zoomAnimator == null){
				
				zoomAnimator = new Repainter(this);
				Repainter.start(zoomAnimator);
			}
		}
		else if(zoomAnimator != null){
			
			Repainter.stop(zoomAnimator);
			zoomAnimator = null;
		}
		
		// Validate lays out the children with the preferred sizes just changed.
		repaint();
		validate();
	}
	
	/**
	 * <p>Reapplies the current zoom to the controls of the receiver.
	 * 
	 */
	public final void refreshZoom(){

		// Reapplies the control sizes and the animator rule without touching bounds, e.g. after
		// zoom was set through setZoom(float).
		updateControlSizes(zoom);

		if(zoom != 1 && editorPane.isFocusOwner()){
			
			if(zoomAnimator == null){
				
				zoomAnimator = new Repainter(this);
				Repainter.start(zoomAnimator);
			}
		}
		else if(zoomAnimator != null){
			
			Repainter.stop(zoomAnimator);
			zoomAnimator = null;
		}
		
		repaint();
		validate();
	}
	
	private void updateControlSizes(float zoom){
		
		// The close button stays square: 18 pixels at zoom 1, 9 at zoom 0.5.
		closeButton.setPreferredSize(
			new Dimension((int)(18 * zoom), (int)(18 * zoom)));
		
		// The strip is as wide as the content area, the scaled width less both margins.
		topTool.setPreferredSize(
			new Dimension(getScaledWidth() - 2 * margin, (int)(18 * zoom)));
		toolPanel.setPreferredSize(
			new Dimension(getScaledWidth() - 2 * margin, (int)(18 * zoom)));
		
		javax.swing.JScrollBar horizontalBar = editorScroll.getHorizontalScrollBar();
		
		// Scrollbar thickness scales from 17 pixels while the other dimension keeps its current
		// size.
		horizontalBar.setPreferredSize(
			new Dimension(horizontalBar.getWidth(), (int)(17 * zoom)));
		
		javax.swing.JScrollBar verticalBar = editorScroll.getVerticalScrollBar();
		
		verticalBar.setPreferredSize(
			new Dimension((int)(17 * zoom), verticalBar.getHeight()));
	}
	
	/**
	 * <p>Obtains the zoom value.
	 */
	public final int getZoomPercent(){
		
		// Truncates, so zoom 0.333 reports 33.
		return (int)(zoom * 100);
	}
	
	/**
	 * <p>Sets the zoom value.
	 */
	public final void setZoom(float zoom){
		
		// Stores the factor only; bounds and controls are unchanged until applyZoom or
		// refreshZoom.
		this.zoom = zoom;
	}
	
	/**
	 * <p>Zooms the receiver to the specified amount, in percent, using the
	 * specified zoom type.
	 */
	public final void setZoom(int amount, int zoomType){
		
		applyZoom(amount, zoomType);
	}
	
	/**
	 * <p>Obtains the zoom value.
	 */
	public final float getZoom(){
		
		return zoom;
	}
	
	/**
	 * <p>Returns this instance's selection state.
	 * 
	 */
	public final boolean isSelected(){
		
		return selected;
	}

	/**
	 * <p>Sets this instance's selection state.
	 * 
	 */
	public void setSelected(boolean selected){

		// A hidden box (e.g. after confirmAndDelete) ignores selection changes, and an unchanged
		// state does nothing, so the layer bookkeeping below runs once per transition.
		if(this.selected == selected || !isVisible()){

			return;
		}
		
		this.selected = selected;
		
		// The close button is visible exactly while the box is selected.
		closeButton.setVisible(selected);
		
		if(selected){
			
			if(getParent() != null){
				
				// Saves the position relative to the layer's size before lifting the box into the
				// drag layer. Position 2 of 5 stores 2 - 5 = -3; on deselection the layer holds 4,
				// and 4 + (-3) + 1 = 2 puts the box back where it was.
				layerPosition = ((javax.swing.JLayeredPane)getParent()).getPosition(this)
					- ((javax.swing.JLayeredPane)getParent()).getComponentCountInLayer(layer);
				((javax.swing.JLayeredPane)getParent()).setLayer(this, javax.swing.JLayeredPane.DRAG_LAYER.intValue());
			}
			
			if(controller != null){
				
				// The old value null signals a selection; deselection passes the box itself. Both
				// cases dereference selectionGroup, so a box with a controller needs a group.
				controller.fireStatus("EDITOR_SELECTION_CHANGED", null, selectionGroup.getSelectedItems());
			}
			
			// A selected box takes keyboard focus so typing and shortcuts go to it.
			editorPane.requestFocus();
		}
		else{
			
			// Returns the box to its own layer at the position recorded when it was selected.
			if(getParent() != null){
				
				((javax.swing.JLayeredPane)getParent()).setLayer(this, layer,
					((javax.swing.JLayeredPane)getParent()).getComponentCountInLayer(layer) + layerPosition + 1);
			}
			
			if(controller != null){
				
				// Reports the deselection with the box as old value and the remaining selected
				// items.
				controller.fireStatus("EDITOR_SELECTION_CHANGED", this, selectionGroup.getSelectedItems());
			}
		}
		
		validate();
	}
	
	/**
	 * <p>Deselects the receiver and moves the focus to its parent.
	 */
	public final void deselect(){
		
		// Unlike setSelected, runs even when the box is not selected, restoring the layer from
		// whatever layerPosition was last saved.
		if(getParent() != null){
			
			((javax.swing.JLayeredPane)getParent()).setLayer(this, layer,
				((javax.swing.JLayeredPane)getParent()).getComponentCountInLayer(layer) + layerPosition + 1);
		}
		
		closeButton.setVisible(false);
		
		if(controller != null){
			
			controller.fireStatus("EDITOR_SELECTION_CHANGED", this, selectionGroup.getSelectedItems());
		}
		
		// Focus moves to the parent before the flag is cleared, so focus listeners still see the
		// box as selected.
		if(getParent() != null){
			
			getParent().requestFocus();
		}
		
		selected = false;
		validate();
	}
	
	/**
	 * <p>Returns the element that handles the focus of the receiver.
	 */
	public final BoxElement getFocusHandler(){
		
		return this;
	}
	
	/**
	 * <p>Clears the selection of the receiver's group and moves the focus
	 * to the parent.
	 */
	public final void clearFocus(){
		
		// Clearing the group deselects its items; the parent then takes focus so no text pane
		// keeps it.
		if(selectionGroup != null){
			
			selectionGroup.clearSelection();
		}
		
		if(getParent() != null){
			
			getParent().requestFocus();
		}
	}
	
	/**
	 * <p>Changes the selection group of the receiver.
	 * 
	 */
	public final void setSelectionGroup(ToggleGroup selection){
		
		selectionGroup = selection;
	}
	
	/**
	 * <p>Obtains the selection group of the receiver.
	 * 
	 */
	public final ToggleGroup getSelectionGroup(){
		
		return selectionGroup;
	}
	
	/**
	 * <p>Returns the ID of the box.
	 * 
	 */
	public final int getBoxId(){
		
		return boxId;
	}
	
	/**
	 * <p>Returns true if the host contains some contents;
	 * false otherwise.
	 */
	public final boolean isContentful(){
		
		return hasContent;
	}
	
	/**
	 * <p>Deletes the receiver, asking for a confirmation first if it
	 * has contents.
	 */
	public final void confirmAndDelete(){
		
	    // An empty box is deleted without asking.
	    int answer = JOptionPane.YES_OPTION;
		
		if(hasContent){
			
			// Parented on the controller window; with a null controller the dialog uses a default
			// frame.
			answer = JOptionPane.showConfirmDialog(controller,
				"Do you really want to delete this box and contents?", "Confirm",
				JOptionPane.YES_NO_OPTION);
		}
		
	    if (answer == JOptionPane.YES_OPTION){
			
			// Hidden first, which also makes setSelected ignore later calls for this box.
			setVisible(false);
			
			javax.swing.JLayeredPane parent = (javax.swing.JLayeredPane)getParent();
			
			if(parent != null){
				
				// Removal needs a JLayeredPane parent; the cast fails for any other container
				// type.
				parent.remove(this);
				parent.validate();
			}
		}
	}
	
	public void onUpdate(){
	}
	
	/**
	 * <p>Updates the canvas location for the zoom type of the application.
	 * 
	 */
	public final void applyZoomType(){
		
		try{
			
			// A missing or bad zoom type property is swallowed and the model location stays
			// unchanged.
			moveForZoomType(Integer.parseInt(System.getProperty("ih.soft.api.gdmat.app.canvas.zoom.type")));
		}
		catch(Exception exception){
		}
	}
	
	/**
	 * <p>Updates the canvas location after the receiver has been moved on screen.
	 */
	public final void locationChanged(){
		
		// Any on-screen move is turned back into a model location for the current zoom type.
		applyZoomType();
	}
	
	/**
	 * <p>Keeps the receiver in place on screen under the specified zoom type.
	 */
	public final void setZoomType(int zoomType){
		
		// Recomputes the model location from the current bounds for the given type.
		moveForZoomType(zoomType);
	}
	
	/**
	 * <p>Updates the canvas location from the current on-screen location
	 * for the specified zoom type.
	 * 
	 */
	public final void moveForZoomType(int type){
		
		switch(type){
			
			case 1:{

				// Case 1 inverts applyZoom type 1. At zoom 1.5 an on-screen x of 76 does not match
				// canvasX 50 (which shows at 75), so canvasX becomes ceil(76 / 1.5) = 51, which
				// shows at (int) 76.5 = 76.
				int x = getLocation().x;
				int y = getLocation().y;
				
				// applyZoom truncates the zoomed place: a place that still stands here is kept,
				// else the least place that stands here
				if((int)(canvasX * zoom) != x){
					
					canvasX = (int)Math.ceil(x / zoom);
				}
				
				if((int)(canvasY * zoom) != y){
					
					canvasY = (int)Math.ceil(y / zoom);
				}
				break;
			}
			
			case 5:{

				// Case 5 works through the box center: it takes the offset of the on-screen center
				// from the canvas center, unzooms it, and places the unzoomed box around the
				// result.
				if(getParent() != null && getParent() instanceof MapCanvas){
					
					MapCanvas canvas = (MapCanvas)getParent();
					
					int width = canvas.getWidth();
					int height = canvas.getHeight();
					
					int cx = 0;
					int cy = 0;

					cx += width / 2;
					cy += height / 2;

					int x = getLocation().x;
					int y = getLocation().y;
					
					int width1 = getWidth();
					int height1 = getHeight();
					
					// Canvas 1000×800, box at (880, -210) sized 580×390 at zoom 2: screen center
					// (1170, -15), offsets 670 and 415, unzoomed 335 and 207, center (835, 193).
					int cx1 = x + width1 / 2;
					int cy1 = y + height1 / 2;

					int tcx = cx1 - cx;
					int tcy = cy - cy1;

					int vcx = (int)(tcx / zoom);
					int vcy = (int)(tcy / zoom);
					
					cx += vcx;
					cy -= vcy;

					int tw = canvasWidth;
					int th = canvasHeight;

					// Half the model size back from that center: 835 - 150 = 685 and 193 - 100 =
					// 93 for a 300×200 box.
					int tx = cx - tw / 2;
					int ty = cy - th / 2;
					
					canvasX = tx;
					canvasY = ty;
				}
				break;
			}
				
			case 6:{

				// Case 6 inverts applyZoom type 6: the on-screen center is taken as the model
				// center.
				int x = getLocation().x;
				int y = getLocation().y;
				
				int width = getWidth();
				int height = getHeight();
				
				int cx = x + width / 2;
				int cy = y + height / 2;
				
				// Bounds (170, 145, 160, 110) with a 300×200 model give center (250, 200) and
				// canvas location (100, 100).
				canvasX = cx - canvasWidth / 2;
				canvasY = cy - canvasHeight / 2;
				break;
			}
		}
	}
	
	public void setHorizontalFlip(boolean horizontalFlip){
		
		this.horizontalFlip = horizontalFlip;
	}
	
	public boolean isHorizontalFlip(){
		
		return horizontalFlip;
	}
	
	public void setVerticalFlip(boolean verticalFlip){
		
		this.verticalFlip = verticalFlip;
	}
	
	public boolean isVerticalFlip(){
		
		return verticalFlip;
	}
	
	/**
	 * <p>Sets the rotation angle of this editor.
	 * <p>The setting is only stored and this instance is not rotated.
	 */
	public void setRotation(double angle) {
		
		// Stored and repainted only; the painting code here does not rotate anything.
		rotation = angle;
		
		repaint();
	}
	
	/**
	 * <p>Returns the rotation angle of this editor.
	 */
	public double getRotation() {
		
		return rotation;
	}
	
	public void setClockwise(boolean clockwise){
		
		this.clockwise = clockwise;
	}
	
	public boolean isClockwise(){
		
		return clockwise;
	}
	
	public void setCounterClockwise(boolean counterClockwise){
		
		this.counterClockwise = counterClockwise;
	}
	
	public boolean isCounterClockwise(){
		
		return counterClockwise;
	}
	
	public void setBoxId(int id){
		
		boxId = id;
		
		// The pane name carries the id, e.g. "editorPane7"; duplicate assigns the same id to the
		// copy.
		editorPane.setName("editorPane" + boxId);
	}
	
	public TextBoxEditor duplicate(){
		
		// The copy is built without a controller and without a parent, offset 30 pixels right and
		// down; the caller must add it to a canvas.
		TextBoxEditor newEditor = new TextBoxEditor(canvasX + 30, canvasY + 30);
		
		newEditor.canvasWidth = canvasWidth;
		newEditor.canvasHeight = canvasHeight;
		newEditor.zoom = zoom;
		newEditor.dragStartX = dragStartX;
		newEditor.dragStartY = dragStartY;
		newEditor.lastWidth = lastWidth;
		newEditor.lastHeight = lastHeight;
		newEditor.setLayer(layer);
		// The color is copied first, then made transparent if the source is, so the copy keeps the
		// same remembered canvasColor either way.
		newEditor.setCanvasColor(new Color(canvasColor.getRGB()));
		
		// isOpaque reflects the last setCanvasColor: false after a null color.
		if(!isOpaque()){
			
			newEditor.setCanvasColor(null);
		}
		
		// Copied after the color calls, so the copy's highlight is rewritten by setCanvasColor
		// even when the source is color-locked.
		newEditor.colorLocked = colorLocked;
		newEditor.setSameAsCanvas(opaqueCanvas);
		// The setters record edits in the copy's first undo manager, which is replaced at the end
		// of this method.
		newEditor.setBorderWidth(borderWidth);
		newEditor.setBorderColor(new Color(borderColor.getRGB()));
		
		if(backgroundImage != null){
			
			// Makes a separate image of the same size and type and draws the source into it, so
			// the two boxes never share pixels.
			BufferedImage newImage = new BufferedImage(backgroundImage.getWidth(),
				backgroundImage.getHeight(), backgroundImage.getType());
			Graphics2D g2 = newImage.createGraphics();
			
			g2.addRenderingHints(((Graphics2D)backgroundImage.getGraphics()).getRenderingHints());
			g2.drawImage(backgroundImage, 0, 0, null);
			g2.dispose();
			
			newEditor.setBackgroundImage(newImage);
		}
		
		// New Color objects from the RGB value, which drops any alpha of the source colors.
		newEditor.highlightColor = new Color(highlightColor.getRGB());
		newEditor.fontColor = new Color(fontColor.getRGB());
		// The copy joins the same selection group and gets every link entry of the source.
		newEditor.selectionGroup = selectionGroup;
		newEditor.addLinks(linkTable);
		newEditor.setOpacity(getOpacity());
		newEditor.setHorizontalFlip(isHorizontalFlip());
		newEditor.setVerticalFlip(isVerticalFlip());
		newEditor.setRotation(getRotation());
		newEditor.setClockwise(isClockwise());
		newEditor.setCounterClockwise(isCounterClockwise());
		newEditor.pressed = pressed;
		newEditor.pointerDown = pointerDown;
		// Marks the copy modified only if the source was.
		newEditor.setHasContent(Boolean.valueOf(hasContent));
		newEditor.bold = bold;
		newEditor.italic = italic;
		newEditor.underline = underline;
		newEditor.showHandles = showHandles;
		newEditor.lockPosition = lockPosition;
		newEditor.keepAspect = keepAspect;
		newEditor.lockSize = lockSize;
		newEditor.previousRotation = previousRotation;
		// Attaches the source's controller now, which also picks up its color chooser.
		newEditor.setController(controller);
		newEditor.setBoxId(boxId);
		
		try{
			
			// copyDocument replaces the pane's document, so the constructor's document listener is
			// left on the old one; a new listener is attached to the new document.
			copyDocument(editorPane, newEditor.editorPane);
			// the copy's new document is watched as the constructor watched its first one
			newEditor.editorPane.getDocument().addDocumentListener(new DocumentChangeListener(newEditor));
			
			// Selection offsets refer to the same text, which copyDocument reproduced character
			// for character.
			newEditor.editorPane.setSelectionStart(editorPane.getSelectionStart());
			newEditor.editorPane.setSelectionEnd(editorPane.getSelectionEnd());
		}
		catch(Throwable e){
			
			AppLogger.log(getClass(), e);
		}
		
		// The copy gets a new manager on the copied document, so the history recorded by the
		// setters above is not part of it.
		newEditor.undoManager = new TextUndoManager(newEditor.editorPane);
		newEditor.undoManager.caretTracker.addPropertyChangeListener(new UndoButtonsListener(newEditor));
		newEditor.undoManager.redoTracker.addPropertyChangeListener(new UndoButtonsListener(newEditor));
		
		return newEditor;
	}
	
	private static void copyDocument(JTextPane source, JTextPane destination)
		throws javax.swing.text.BadLocationException{

		// The copy starts as plain text carrying the root element's attributes and is then styled
		// one character at a time.
		StyledDocument sourceDocument = source.getStyledDocument();
		StyledDocument destinationDocument = new DefaultStyledDocument();
		int length = sourceDocument.getLength();
		
		destinationDocument.insertString(0,
			sourceDocument.getText(0, length),
			sourceDocument.getDefaultRootElement().getAttributes());

		// For each offset, paragraph and character attributes of the source are merged onto the
		// same single character, so n characters take 2n attribute calls.
		for(int i= 0; i < sourceDocument.getLength(); i++){

			Element sourceElement = sourceDocument.getParagraphElement(i);

			destinationDocument.setParagraphAttributes(i, 1,
				sourceElement.getAttributes(), false);
			
			sourceElement = sourceDocument.getCharacterElement(i);

			destinationDocument.setCharacterAttributes(i, 1,
				sourceElement.getAttributes(), false);
		}
		
		// Swapping in the new document drops listeners that were on the old document.
		destination.setStyledDocument(destinationDocument);
	}
	
	public JEditorPane getEditorPane(){
		
		return editorPane;
	}
	
	public final void clearHistory(){
		
		try{
			
			// Stops merging, closes the open compound edit and discards history, then disables
			// both trackers so the undo and redo buttons go dim.
			undoManager.mergeEdits = false;
			undoManager.endCompoundEdit();
			undoManager.discardAllEdits();
			undoManager.caretTracker.setEnabled(false);
			undoManager.redoTracker.setEnabled(false);
		}
		finally{
			
			// Runs even if the manager throws; setHasContent(false) clears the flag but leaves the
			// window's modified marker as it was.
			setHasContent(false);
		}
	}
	
	public final void setController(MainFrame controller){
		
		this.controller = controller;
		
		if(controller != null){
			
			// A null controller keeps the previous color chooser.
			colorDialog = controller.getColorChooser();
		}
	}
	
	public final void notifyChange(String name, Object oldValue, Object newValue){
		
		// The old value is always null at the call sites here, so PropertyChangeSupport never
		// suppresses the event as unchanged.
		if(changeSupport != null){
			
			changeSupport.firePropertyChange(name, oldValue, newValue);
		}
	}
	
	/**
	 * <p>Returns the link whose text range contains the specified offset, or null.
	 */
	public final java.util.Map.Entry findLinkAt(int offset){
		
		// Linear scan with both ends inclusive: a link at 5..9 matches offsets 5 through 9. With
		// overlapping ranges the first match in Hashtable order wins, which is not insertion
		// order.
		for(Map.Entry entry : (Set<Map.Entry>)linkTable.entrySet()){
			
			// The keys must be Position objects; any other key type fails the cast.
			if(offset >= ((Position)entry.getKey()).start
				&& offset <= ((Position)entry.getKey()).end){
				
				return entry;
			}
		}
		
		return null;
	}
	
	/**
	 * Applies the results of the font dialog and forwards selected
	 * operations to the controller.
	 */
	public void propertyChange(java.beans.PropertyChangeEvent event){
		
		// Only the box's own change support fires here, so every name below comes from a
		// notifyChange call.
		String name = event.getPropertyName();
		
		// The dialog object itself is the new value; each part below is applied only when it
		// differs from what the dialog started with.
		if("APPLY_FONT_CHANGE".equals(name)){
			
			FontDialog dialog = (FontDialog)event.getNewValue();
			FontDialog fontDialog = dialog;
			
			Object fontName = null;
			
			// A font name is sent only when the dialog has a previous name and the chosen one
			// differs; text typed in the name field takes precedence over the list choice.
			if(dialog.previousFontName != null
				&& !fontDialog.previousFontName.equals(fontDialog.fontName)){
				
				String typedName = "";
				
				// An empty field means the list selection is used.
				if(!(typedName = fontDialog.fontNameField.getText()).equals("")){
					
					fontName = typedName;
				}
				else{
					
					fontName = fontDialog.fontName;
				}
			}
			
			// The controller applies the name; old value null.
			if(fontName != null){
				
				String fontNameValue = fontName.toString();
				controller.fireStatus("FONT_NAME_PROPERTY", null, fontNameValue);
			}
			
			fontDialog = dialog;

			Object fontStyle = null;
			
			// Starts from the dialog's initial style, so empty or unknown style text leaves it
			// unchanged and no style change is sent.
			int style = dialog.initialStyle;
			String styleText = "";
			
			// The text is matched ignoring case against the names that fontItemActionPerformed
			// selects in the list ("Regular", "Bold", "Italic", "Bold Italic").
			if((styleText = fontDialog.styleField.getText()).equals("")){
				
				fontStyle = null;
			}
			else if(styleText.equalsIgnoreCase("REGULAR")){
				
				style = Font.PLAIN;
			}
			else if(styleText.equalsIgnoreCase("BOLD")){
				
				style = Font.BOLD;
			}
			else if(styleText.equalsIgnoreCase("ITALIC")){

				style = Font.ITALIC;
			}
			else if(styleText.equalsIgnoreCase("BOLD ITALIC")){
				
				style = Font.BOLD | Font.ITALIC;
			}
			
			// Null when the chosen style equals the initial one.
			fontStyle = fontDialog.initialStyle == style ? null : Integer.valueOf(style);
			
			if(fontStyle != null){
				
				int fontStyleValue = ((Integer)fontStyle).intValue();

				// Each branch fires a toggle only for a flag that must flip: from bold italic to
				// Bold, only ITALIC_PROPERTY fires; from plain to Bold Italic, both fire.
				if(fontStyleValue == Font.PLAIN){
					
					if(bold){
						
						controller.fireStatus("BOLD_PROPERTY", bold, new ActionEvent(
							editorPane, ActionEvent.ACTION_PERFORMED, "bold",
							System.currentTimeMillis(), -1));
					}

					if(italic){
						
						controller.fireStatus("ITALIC_PROPERTY", italic, new ActionEvent(
							editorPane, ActionEvent.ACTION_PERFORMED, "italic",
							System.currentTimeMillis(), -1));
					}
				}
				else if(fontStyleValue == Font.BOLD){
					
					if(!bold){
						
						controller.fireStatus("BOLD_PROPERTY", bold, new ActionEvent(
							editorPane, ActionEvent.ACTION_PERFORMED, "bold",
							System.currentTimeMillis(), -1));
					}

					if(italic){
						
						controller.fireStatus("ITALIC_PROPERTY", italic, new ActionEvent(
							editorPane, ActionEvent.ACTION_PERFORMED, "italic",
							System.currentTimeMillis(), -1));
					}
				}
				else if(fontStyleValue == Font.ITALIC){
					
					if(bold){
						
						controller.fireStatus("BOLD_PROPERTY", bold, new ActionEvent(
							editorPane, ActionEvent.ACTION_PERFORMED, "bold",
							System.currentTimeMillis(), -1));
					}

					if(!italic){
						
						controller.fireStatus("ITALIC_PROPERTY", italic, new ActionEvent(
							editorPane, ActionEvent.ACTION_PERFORMED, "italic",
							System.currentTimeMillis(), -1));
					}
				}
				else if(fontStyleValue == (Font.BOLD | Font.ITALIC)){
					
					if(!bold){
						
						controller.fireStatus("BOLD_PROPERTY", bold, new ActionEvent(
							editorPane, ActionEvent.ACTION_PERFORMED, "bold",
							System.currentTimeMillis(), -1));
					}

					if(!italic){
						
						controller.fireStatus("ITALIC_PROPERTY", italic, new ActionEvent(
							editorPane, ActionEvent.ACTION_PERFORMED, "italic",
							System.currentTimeMillis(), -1));
					}
				}
			}
			
			// The dialog decides whether the size changed; the current size goes along as old
			// value.
			Object fontSize = dialog.getSizeIfChanged();

			if(fontSize != null){
				
				int fontSizeValue = ((Integer)fontSize).intValue();
				
				controller.fireStatus("FONT_SIZE_PROPERTY", Integer.valueOf(this.fontSize), Integer.valueOf(fontSizeValue));
			}
			
			Object fontColor = null;
			
			fontDialog = dialog;

			// Compared by reference, so a different Color object with the same value still counts
			// as a change.
			if(dialog.initialFontColor != fontDialog.fontColor){

				fontColor = fontDialog.fontColor;
			}
			
			if(fontColor != null){
				
				Color fontColorValue = (Color)fontColor;

				controller.fireStatus("FONT_COLOR_PROPERTY", this.fontColor, fontColorValue);
			}
				
			Object backgroundColor = null;
			
			fontDialog = dialog;

			// The dialog's background color is the text highlight, sent as HIGHLIGHT_PROPERTY.
			if(dialog.initialBackgroundColor != fontDialog.backgroundColor){

				backgroundColor = fontDialog.backgroundColor;
			}
			
			if(backgroundColor != null){
				
				Color backgroundColorValue = (Color)backgroundColor;

				controller.fireStatus("HIGHLIGHT_PROPERTY", highlightColor, backgroundColorValue);
			}
			
			Object strikethrough = null;
			
			fontDialog = dialog;

			// Strikethrough is applied when it changed, except when it was turned off while
			// underline was turned on in the same dialog.
			if(dialog.initialStrikethrough != fontDialog.strikethroughSelected){

				fontDialog = dialog;

				// The three conditions let through every change except "strikethrough off"
				// together with "underline newly on".
				if(fontDialog.strikethroughSelected
					|| fontDialog.initialUnderline == fontDialog.underlineSelected
					|| !fontDialog.underlineSelected){

					strikethrough = Boolean.valueOf(fontDialog.strikethroughSelected);
				}
			}
			
			if(strikethrough != null){

				strikeThrough = ((Boolean)strikethrough).booleanValue();
				
				// Strikethrough, superscript and subscript run a new action instance with the text
				// pane as source, while underline goes through the controller.
				new StrikeThroughAction().actionPerformed(new ActionEvent(
					editorPane, ActionEvent.ACTION_PERFORMED, null, System.currentTimeMillis(), -1));
			}
			
			Object underline = null;
			
			fontDialog = dialog;

			// Mirror rule: underline is applied unless it was turned off while strikethrough was
			// turned on.
			if(dialog.initialUnderline != fontDialog.underlineSelected){

				fontDialog = dialog;

				if(fontDialog.underlineSelected
					|| fontDialog.initialStrikethrough == fontDialog.strikethroughSelected
					|| !fontDialog.strikethroughSelected){

					underline = Boolean.valueOf(fontDialog.underlineSelected);
				}
			}

			if(underline != null){
				
				boolean underlineValue = ((Boolean)underline).booleanValue();
				
				this.underline = underlineValue;
				
				// The field is updated before the controller is told, so the flag already shows
				// the new value.
				controller.fireStatus("UNDERLINE_PROPERTY", Boolean.valueOf(underlineValue),
					new ActionEvent(editorPane, ActionEvent.ACTION_PERFORMED, "underline",
					System.currentTimeMillis(), -1));
			}
			
			Object superscript = null;
			
			fontDialog = dialog;

			// Superscript and subscript use the same pairing rule: superscript is skipped only
			// when it was turned off while subscript was turned on.
			if(dialog.initialSuperscript != fontDialog.superscriptSelected){

				fontDialog = dialog;

				if(fontDialog.superscriptSelected
					|| fontDialog.initialSubscript == fontDialog.subscriptSelected
					|| !fontDialog.subscriptSelected){

					superscript = Boolean.valueOf(fontDialog.superscriptSelected);
				}
			}
			
			if(superscript != null){
				
				boolean superscriptValue = ((Boolean)superscript).booleanValue();
				
				this.superscript = superscriptValue;
				
				// The field is set first, then the action is run against the text pane.
				new SuperscriptAction().actionPerformed(new ActionEvent(
					editorPane, ActionEvent.ACTION_PERFORMED, null, System.currentTimeMillis(), -1));
			}
			
			Object subscript = null;
			
			fontDialog = dialog;

			// Subscript is skipped only when it was turned off while superscript was turned on.
			if(dialog.initialSubscript != fontDialog.subscriptSelected){

				fontDialog = dialog;

				if(fontDialog.subscriptSelected
					|| fontDialog.initialSuperscript == fontDialog.superscriptSelected
					|| !fontDialog.superscriptSelected){

					subscript = Boolean.valueOf(fontDialog.subscriptSelected);
				}
			}
			
			if(subscript != null){
				
				boolean subscriptValue = ((Boolean)subscript).booleanValue();
				
				this.subscript = subscriptValue;
				
				new SubscriptAction().actionPerformed(new ActionEvent(
					editorPane, ActionEvent.ACTION_PERFORMED, null, System.currentTimeMillis(), -1));
			}
		}
		else if("APPLY_PARA_CHANGE".equals(name)){
			
			event.getNewValue();
		}
		else if("UNDO_OPERATION".equals(name) || "REDO_OPERATION".equals(name)
			|| "CUT_OPERATION".equals(name) || "COPY_OPERATION".equals(name)
			|| "PASTE_OPERATION".equals(name)){
		}
		else if("SELECT_ALL_OPERATION".equals(name)){
			
			// Focus first, then select, so the selection shows in a focused pane.
			getEditorPane().requestFocus();
			getEditorPane().selectAll();
		}
		else if("IMAGE_PREFERENCE".equals(name)){
			
			// Image preference events pass straight through to the controller.
			controller.fireStatus(name, event.getOldValue(), event.getNewValue());
		}
	}
	
	/**
	 * <p>Reads the specified <code>content</code> into the editor using its editor kit.
	 */
	public void loadRtf(String content){
			
		java.io.ByteArrayInputStream byteInputStream = null;
		
		try{

			// getBytes uses the platform default charset.
			byteInputStream = new java.io.ByteArrayInputStream(content.getBytes());
			
			Document doc = editorPane.getDocument();
			
			// The kit inserts at offset 0 of the current document, so loading into a non-empty box
			// puts the new content in front of the old.
			editorPane.getEditorKit().read(byteInputStream, doc, 0);

			// Closes the compound edit holding the load, with merging off so later typing starts a
			// new edit.
			undoManager.mergeEdits = false;
			undoManager.endCompoundEdit();
		}
		catch(Exception e){
			
			// Any read failure is only logged and leaves what was inserted so far.
			AppLogger.log(getClass(), e);
		}
		finally{
			
			if(byteInputStream != null){
			
				try{
					
					byteInputStream.close();
				}
				catch(java.io.IOException ex){
				}
				byteInputStream.reset();
			}
		}
	}
	
	/**
	 * <p>Gets the text contents of this editor as an html string.
	 * 
	 * @return a html string containing the text contents of this editor
	 */
	public String toHtml(java.io.File file){
		
		// Returns "" when the export fails before text is built, or whatever text held at the
		// point of failure.
		java.io.ByteArrayOutputStream byteOutputStream = null;
		String text = "";
		
		try{

			byteOutputStream = new java.io.ByteArrayOutputStream();
			
			Document doc = editorPane.getDocument();

			// The document is copied into an HTMLDocument one character at a time, with logical
			// style, character and paragraph attributes, because HTMLEditorKit writes only
			// HTMLDocuments.
			HTMLDocument htmlDoc = new HTMLDocument();
			
			htmlDoc.insertString(0, doc.getText(0, doc.getLength()), null);
			
			for(int i = 0; i < doc.getLength(); i++){
				
				htmlDoc.setLogicalStyle(i, ((StyledDocument)doc).getLogicalStyle(i));
				htmlDoc.setCharacterAttributes(i, 1,
					((StyledDocument)doc).getCharacterElement(i).getAttributes(), false);
				htmlDoc.setParagraphAttributes(i, 1,
					((StyledDocument)doc).getParagraphElement(i).getAttributes(), false);
			}
			
			// Writes the whole document, then keeps only what lies between <body> and </body>,
			// found case-insensitively.
			final HTMLEditorKit htmlKit = new HTMLEditorKit();
			
			htmlKit.write(byteOutputStream, htmlDoc, 0, htmlDoc.getLength());
			byteOutputStream.flush();
			text = new String(byteOutputStream.toByteArray());
			
			int beginIndex = -1;
			
			// Without a <body> tag the text is kept from the start.
			if((beginIndex = text.toLowerCase().indexOf("<body>")) != -1){
				
				text = text.substring(beginIndex + "<body>".length());
			}
			
			int endIndex = -1;
			
			if((endIndex = text.toLowerCase().indexOf("</body>")) != -1){
				
				text = text.substring(0, endIndex);
			}
			
			// Wraps the fragment in an absolutely positioned div built from the on-screen bounds
			// (not the model values), the border settings and the layer as z-index, e.g. left
			// 75px, top 60px, width 440px, height 290px; a transparent box gets "transparent" as
			// background.
			text = "    <div style=\"background-color: " + (isOpaque()
					? GdMatApp.formatColor(canvasColor) : "transparent")
				+ "; border: " + GdMatApp.formatColor(borderColor) + " " + borderWidth + "px solid; overflow: auto; "
				+ "position: absolute; left: " + getX() + "px; top: " + getY() + "px; width: "
				+ getWidth() + "px; height: " + getHeight() + "px; z-index: " + layer + "\">" + text;

			text += "</div>";
		}
		catch(Exception e){
			
			AppLogger.log(getClass(), e);
		}
		finally{
			
			if(byteOutputStream != null){
			
				try{
					
					byteOutputStream.close();
				}
				catch(java.io.IOException ex){
				}
				byteOutputStream.reset();
			}
		}
		
		// Returns the HTML fragment.
		return text;
	}
	
	public final BufferedImage captureImage(){
		
		// The image takes the box's current on-screen size; a width or height of 0 makes the
		// BufferedImage constructor throw.
		BufferedImage image = new BufferedImage(getWidth(), getHeight(), BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2 = image.createGraphics();
		
		g2.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION,
			RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
			RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setRenderingHint(RenderingHints.KEY_COLOR_RENDERING,
			RenderingHints.VALUE_COLOR_RENDER_QUALITY);
		g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
			RenderingHints.VALUE_INTERPOLATION_BICUBIC);
		g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
			RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		
		g2.setStroke(new BasicStroke(1, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		
		// printAll paints the box and all children into the image without double buffering.
		printAll(g2);
		g2.dispose();
		
		return image;
	}
	
	public final int countWords(){
		
		// Counts tokens between spaces, newlines, tabs and ASCII punctuation, so "don't" counts as
		// 2 and "well-known" as 2; a read failure returns the count reached so far.
		int count = 0;
		
		Document doc = editorPane.getDocument();
		
		try{
			
			String text = "" + doc.getText(0, doc.getLength());
			
			// Only the characters in this string separate words; carriage returns and non-ASCII
			// punctuation are part of a word.
			StringTokenizer tokens = new StringTokenizer(text, " \n\t!\"#$%&'()*+,-./:;=<>?@[\\]^_`{|}~");
			String word = "";
			
			while(tokens.hasMoreTokens()){
				
				if((word = tokens.nextToken()) != null && !word.equals("")){
					
					count++;
				}
			}
		}
		catch(Exception e){
		}
		
		return count;
	}
	
	/**
	 * <p>Sets the layer of this instance in its layered parent.
	 * 
	 */
	public final void setLayer(int newLayer) {

		// The field is also where deselection returns the box.
		layer = newLayer;
		
		// Moves the box at once when it sits in a JLayeredPane; otherwise only the field changes.
		if(getParent() != null && getParent() instanceof javax.swing.JLayeredPane){
			
			((javax.swing.JLayeredPane)getParent()).setLayer(this, newLayer);
		}
		
		repaint();
	}
	
	/**
	 * <p>Returns the layer of this instance.
	 * 
	 */
	public final int getLayer() {

		return this.layer;
	}
	
	/**
	 * Fills the content area with the background color at the
	 * opacity of this instance.
	 */
	@Override
	protected void paintComponent(Graphics canvasGraphics){

		// Does not call the superclass, so nothing outside the container panel's rectangle is
		// filled here; the bars paint themselves.
		if(canvasGraphics == null){

			return;
		}
		
		Graphics2D canvasGraphics2D = (Graphics2D)canvasGraphics;

		canvasGraphics2D.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION,
			RenderingHints.VALUE_ALPHA_INTERPOLATION_DEFAULT);
		canvasGraphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
			RenderingHints.VALUE_ANTIALIAS_DEFAULT);
		canvasGraphics2D.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
			RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT);
		
		// The caller's composite is saved so later painting is not affected by the opacity alpha.
		Composite composite = canvasGraphics2D.getComposite();
		
		// Opacity 40 gives alpha 0.4 for the fill.
		canvasGraphics2D.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
			getOpacity() / 100f));
		
		// A transparent box (setOpaque(false) after a null color) skips the fill entirely.
		if(isOpaque()){

			canvasGraphics2D.setColor(canvasColor);
			canvasGraphics2D.fillRect(containerPanel.getX(), containerPanel.getY(),
				containerPanel.getWidth(), containerPanel.getHeight());
		}
		
		// Restored after the fill.
		canvasGraphics2D.setComposite(composite);
	}
	
	/**
	 * <p>Sets the text as bold, depending on the value of <code>bold</code>.
	 * 
	 */
	public final void setBold(boolean bold){
		
		// Only the mirror flag changes; the text attributes are not touched.
		this.bold = bold;
	}
	
	/**
	 * <p>Returns true if the text is bold; false otherwise.
	 * 
	 */
	public final boolean isBold(){
		
		return bold;
	}
	
	/**
	 * <p>Sets the text as italic, depending on the value of <code>italic</code>.
	 * 
	 */
	public final void setItalic(boolean italic){
		
		this.italic = italic;
	}
	
	/**
	 * <p>Returns true if the text is italic; false otherwise.
	 * 
	 */
	public final boolean isItalic(){
		
		return italic;
	}
	
	/**
	 * <p>Sets the text as underline, depending on the value of <code>underline</code>.
	 * 
	 */
	public final void setUnderline(boolean underline){
		
		this.underline = underline;
	}
	
	/**
	 * <p>Returns true if the text is underline; false otherwise.
	 * 
	 */
	public final boolean isUnderline(){
		
		return underline;
	}
	
	/**
	 * <p>Sets the font name of this editor to the name specified.
	 * 
	 */
	public final void setFontName(String fontName){
		
		this.fontName = fontName;
	}
	
	/**
	 * <p>Returns the name of the font of this editor.
	 * 
	 */
	public final String getFontName(){
		
		return fontName;
	}
	
	/**
	 * <p>Sets the font size of this editor to the size specified.
	 * 
	 */
	public final void setFontSize(int fontSize){
		
		this.fontSize = fontSize;
	}
	
	/**
	 * <p>Returns the size of the font of this editor.
	 * 
	 */
	public final int getFontSize(){
		
		return fontSize;
	}
	
	/**
	 * <p>Sets the font color of this editor to the color specified.
	 * 
	 */
	public final void setFontColor(java.awt.Color color){
		
		fontColor = color;
	}
	
	/**
	 * <p>Returns the font color of this editor.
	 * 
	 */
	public final java.awt.Color getFontColor(){
		
		return fontColor;
	}
	
	/**
	 * <p>Sets the highlight color of this editor to the color specified.
	 * 
	 */
	public final void setHighlightColor(java.awt.Color color){
		
		highlightColor = color;
	}
	
	/**
	 * <p>Returns the highlight color of this editor.
	 * 
	 */
	public final java.awt.Color getHighlightColor(){
		
		return highlightColor;
	}
	
	public final void setShowHandles(boolean showHandles){
		
		this.showHandles = showHandles;
	}
	
	public final boolean isShowHandles(){
		
		return showHandles;
	}
	
	public final void setKeepAspect(boolean keepAspect){
		
		this.keepAspect = keepAspect;
	}
	
	public final boolean isKeepAspect(){
		
		return keepAspect;
	}
	
	public final void setLockPosition(boolean lockPosition){
		
		this.lockPosition = lockPosition;
	}
	
	public final boolean isLockPosition(){
		
		return lockPosition;
	}
	
	public final void setLockSize(boolean lockSize){
		
		this.lockSize = lockSize;
	}
	
	public final boolean isLockSize(){
		
		return lockSize;
	}
	
	public final void setHasContent(Boolean hasContent){

		// Unboxes the argument, so passing null throws.
		this.hasContent = hasContent;
		
		// "Window.documentModified" is the macOS root pane property that marks the window as
		// having unsaved changes; it is only ever set, never cleared, here.
		if(hasContent && getRootPane() != null){
			
			getRootPane().putClientProperty("Window.documentModified", hasContent);
		}
	}
	
	public final TextUndoManager getUndoManager(){
		
		return undoManager;
	}
	
	public final boolean isPressed(){
		
		return pressed;
	}
	
	public final boolean isPointerDown(){
		
		return pointerDown;
	}
	
	/**
	 * <p>Returns a duplicate of the receiver.
	 */
	public BoxElement duplicateSelectable() {
		
		return duplicate();
	}
	
	/**
	 * <p>Shows the paragraph dialog and applies its result.
	 */
	static void paragraphItemActionPerformed(TextBoxEditor editor){
		
		// The dialog is parented on the controller.
		ParagraphDialog dialog = new ParagraphDialog(editor.controller);
		
		dialog.setVisible(true);
		
		// The dialog is passed on only when its returnStatus is 100 after setVisible returns.
		if(dialog.returnStatus == 100){
			
			editor.notifyChange("APPLY_PARA_CHANGE", null, dialog);
		}
	}
	
	static void cutItemActionPerformed(TextBoxEditor editor, ActionEvent event){
		
		// The three clipboard items forward the event to the controller, which must be set.
		editor.controller.fireStatus("CUT_OPERATION", null, event);
	}
	
	static void copyItemActionPerformed(TextBoxEditor editor, ActionEvent event){
		
		editor.controller.fireStatus("COPY_OPERATION", null, event);
	}
	
	static void pasteItemActionPerformed(TextBoxEditor editor, ActionEvent event){
		
		editor.controller.fireStatus("PASTE_OPERATION", null, event);
	}
	
	/**
	 * <p>Shows the font dialog initialized with the current text settings.
	 */
	static void fontItemActionPerformed(TextBoxEditor editor){
		
		// The dialog is filled from the box's mirror fields, then shown; propertyChange later
		// compares its final state with these initial values.
		FontDialog dialog = new FontDialog(editor.controller);
		
		dialog.fontName = editor.fontName;
		
		// Bold and italic flags become a Font style: both give BOLD | ITALIC.
		int style = Font.PLAIN;
		
		if(editor.bold){
			
			if(editor.italic){
				
				style = Font.BOLD | Font.ITALIC;
			}
			else{
				
				style = Font.BOLD;
			}
		}
		else if(editor.italic){
			
			style = Font.ITALIC;
		}
		
		// Non-empty selected text becomes the preview; otherwise the preview text is null.
		String selectedText = editor.editorPane.getSelectedText();
		
		if(selectedText != null && !selectedText.equals("")){
			
			dialog.previewText = selectedText;
		}
		else{
			
			dialog.previewText = null;
		}
		
		// The initial values are what propertyChange compares against to find what changed.
		dialog.initialStyle = style;
		dialog.initialSize = editor.fontSize;
		dialog.initialFontColor = editor.fontColor;
		dialog.fontColor = editor.fontColor;
		dialog.initialBackgroundColor = editor.highlightColor;
		dialog.initialStrikethrough = editor.strikeThrough;
		dialog.initialSuperscript = editor.superscript;
		dialog.initialSubscript = editor.subscript;
		dialog.initialUnderline = editor.underline;
		
		// An empty or null name falls back to Times New Roman, the constructor's font.
		if(dialog.fontName == null || dialog.fontName.equals("")){
			
			dialog.fontName = "Times New Roman";
		}
		
		dialog.fontList.setSelectedValue(dialog.fontName, true);
		dialog.fontNameField.setText(dialog.fontName);
		
		if(dialog.initialStyle == -1){
			
			dialog.initialStyle = Font.PLAIN;
		}
		
		JList list = dialog.styleList;
		String styleName;
		
		// Style names must match the list entries exactly; propertyChange maps them back ignoring
		// case.
		switch(dialog.initialStyle){
			
			case Font.PLAIN:
				styleName = "Regular";
				break;
			case Font.BOLD:
				styleName = "Bold";
				break;
			case Font.ITALIC:
				styleName = "Italic";
				break;
			case Font.BOLD | Font.ITALIC:
				styleName = "Bold Italic";
				break;
			default:
				styleName = "";
				break;
		}
		
		list.setSelectedValue(styleName, true);
		
		// A size of -1 falls back to 12.
		if(dialog.initialSize == -1){
			
			dialog.initialSize = 12;
		}
		
		dialog.sizeList.setSelectedValue(Integer.valueOf(dialog.initialSize), true);
		dialog.sizeField.setText("" + dialog.initialSize);
		dialog.strikeThroughCheck.setSelected(dialog.initialStrikethrough);
		dialog.superscriptCheck.setSelected(dialog.initialSuperscript);
		dialog.subscriptCheck.setSelected(dialog.initialSubscript);
		dialog.underlineCheck.setSelected(dialog.initialUnderline);
		dialog.updatePreview();
		
		// Applied only when returnStatus is 100 after setVisible returns.
		dialog.setVisible(true);
		
		if(dialog.returnStatus == 100){
			
			editor.notifyChange("APPLY_FONT_CHANGE", null, dialog);
		}
	}
	
	static void borderColorItemActionPerformed(TextBoxEditor editor){
		
		// The application's chooser is preferred; JColorChooser is used only without one.
		if(editor.colorDialog != null){
			
			editor.colorDialog.setTitle("Select Border Color");
			editor.colorDialog.setColor(editor.borderColor);
			
			// A null result means the dialog was cancelled and the border stays.
			Color color = editor.colorDialog.showDialog();
			
			if(color != null){
				
				editor.setBorderColor(color);
			}
			
			return;
		}
		
		// The standard chooser is parented on the controller and starts from the current border
		// color.
		Color color = JColorChooser.showDialog(editor.controller, "Select Border Color", editor.borderColor);
		
		if(color != null){
			
			editor.setBorderColor(color);
		}
	}
	
	static void bgColorItemActionPerformed(TextBoxEditor editor){
		
		// The group is disabled while the dialog is up and enabled again at the end, also when the
		// dialog is cancelled.
		if(editor.selectionGroup != null){
			
			editor.selectionGroup.enabled = false;
		}
		
		// colorDialog is set from the controller; this handler does not check it for null.
		editor.colorDialog.setTitle("Select Background Color");
		editor.colorDialog.setColor(editor.canvasColor);
		
		Color color = editor.colorDialog.showDialog();
		
		// A null result (cancel) changes nothing.
		if(color != null){
			
			// Choosing an explicit color unchecks "Same as Canvas"; the box is then no longer tied
			// to the canvas color.
			editor.setSameAsCanvas(false);
			// The open compound edit is closed and merging turned on, so the color change and the
			// highlight rewrite below undo as one step.
			editor.undoManager.endCompoundEdit();
			editor.undoManager.mergeEdits = true;
			// setCanvasColor already rewrites the highlight when the color is not locked; the
			// steps below apply the chosen color once more.
			editor.setCanvasColor(color);
			
			int selStart = editor.getEditorPane().getSelectionStart();
			int selEnd = editor.getEditorPane().getSelectionEnd();
			
			SimpleAttributeSet attributes = new SimpleAttributeSet();
			
			StyleConstants.setBackground(attributes, color);
			
			// Unless locked, the whole text gets the new highlight and highlightColor follows.
			if(!editor.colorLocked){
				
				editor.undoManager.endCompoundEdit();
				editor.getEditorPane().selectAll();
				((JTextPane)editor.getEditorPane()).setCharacterAttributes(attributes, false);
				editor.highlightColor = color;
			}
			
			// Setting attributes with the caret at the end and nothing selected changes the input
			// attributes, so new text uses the color even when the color is locked.
			editor.getEditorPane().setCaretPosition(editor.getEditorPane().getDocument().getLength());
			((JTextPane)editor.getEditorPane()).setCharacterAttributes(attributes, false);
			editor.getEditorPane().setSelectionStart(selStart);
			editor.getEditorPane().setSelectionEnd(selEnd);
			// Merging ends and the compound edit is closed.
			editor.undoManager.mergeEdits = false;
			editor.undoManager.endCompoundEdit();
		}
		
		// Enabled again on both paths, after a cancel as well as after a change.
		if(editor.selectionGroup != null){
			
			editor.selectionGroup.enabled = true;
		}
	}
	
	/**
	 * <p>Uses the story background color as box background when selected.
	 */
	static void sameAsCanvasItemStateChanged(TextBoxEditor editor, ItemEvent event){
		
		// Only a check triggers the color change; unchecking just clears the flag at the end and
		// keeps the current color.
		if(event.getStateChange() == ItemEvent.SELECTED){
			
			if(editor.selectionGroup != null){
				
				editor.selectionGroup.enabled = false;
			}
			
			// the canvas the box stands on: after an open, story.back.color holds the preference again
			Color color = editor.getParent() != null ? editor.getParent().getBackground()
				: new Color(GdMatApp.parseColor(System.getProperty("ih.soft.api.gdmat.story.back.color")));
			
			// Same merged sequence as bgColorItemActionPerformed, with the canvas color instead of
			// a chosen one.
			editor.undoManager.endCompoundEdit();
			editor.undoManager.mergeEdits = true;
			editor.setCanvasColor(color);
			
			int selStart = editor.getEditorPane().getSelectionStart();
			int selEnd = editor.getEditorPane().getSelectionEnd();
			
			SimpleAttributeSet attributes = new SimpleAttributeSet();
			
			StyleConstants.setBackground(attributes, color);
			
			// Unless locked, all text gets the canvas color as highlight.
			if(!editor.colorLocked){
				
				editor.undoManager.endCompoundEdit();
				editor.getEditorPane().selectAll();
				((JTextPane)editor.getEditorPane()).setCharacterAttributes(attributes, false);
				editor.highlightColor = color;
			}
			
			editor.getEditorPane().setCaretPosition(editor.getEditorPane().getDocument().getLength());
			((JTextPane)editor.getEditorPane()).setCharacterAttributes(attributes, false);
			editor.getEditorPane().setSelectionStart(selStart);
			editor.getEditorPane().setSelectionEnd(selEnd);
			editor.undoManager.mergeEdits = false;
			editor.undoManager.endCompoundEdit();
			
			if(editor.selectionGroup != null){
				
				editor.selectionGroup.enabled = true;
			}
		}
		
		// The flag follows the item for both checking and unchecking.
		editor.opaqueCanvas = event.getStateChange() == ItemEvent.SELECTED;
	}
	
	/**
	 * <p>Shows the format dialog and applies the changed settings.
	 */
	static void formatItemActionPerformed(TextBoxEditor editor){
		
		// Lazily created once per box and reused for later calls.
		if(editor.formatDialog == null){
			
			editor.formatDialog = new TextBoxFormatDialog(editor.controller, editor);
		}
		
		TextBoxFormatDialog dialog = editor.formatDialog;
		
		// The dialog is refreshed from the box's current settings every time it is shown.
		dialog.backgroundColor = editor.canvasColor;
		
		dialog.transparentCheck.setSelected(!editor.isOpaque());
		dialog.setOpacity(editor.getOpacity());
		dialog.borderColor = editor.borderColor;
		dialog.setBorderWidth(editor.borderWidth);
		
		double rotation = editor.getRotation();
		double oldRotation = dialog.rotation;
		
		// Firing "rotation_changed" lets the dialog's own listeners refresh from the new rotation.
		dialog.rotation = rotation;
		// PropertyChangeSupport fires only when the old and new values differ and are not both
		// null.
		dialog.firePropertyChange("rotation_changed", oldRotation, dialog.rotation);
		
		boolean sameAsCanvas = editor.opaqueCanvas;
		
		dialog.sameAsCanvas = sameAsCanvas;
		dialog.sameAsCanvasCheck.setSelected(sameAsCanvas);
		dialog.setBoxWidth(editor.canvasWidth);
		dialog.setBoxHeight(editor.canvasHeight);
		dialog.setHorizontalFlip(editor.isHorizontalFlip());
		dialog.setVerticalFlip(editor.isVerticalFlip());
		dialog.set90Clockwise(editor.isClockwise());
		dialog.set90CounterClockwise(editor.isCounterClockwise());
		dialog.layerSpinner.setValue(editor.layer);
		// Reset so the check below sees only an apply from this showing.
		dialog.applied = false;
		
		dialog.setVisible(true);
		
		// Changes are applied only when returnStatus is 5 after setVisible returns and the dialog
		// reports that it was applied.
		if(dialog.returnStatus == 5 && dialog.applied){
			
			boolean resized = false;
			
			// A change between opaque and transparent is handled first.
			if(editor.isOpaque() != dialog.isBoxOpaque()){
				
				// Becoming opaque takes the canvas background when "same as canvas" is chosen,
				// otherwise the dialog's color.
				if(dialog.isBoxOpaque()){
					
					editor.opaqueCanvas = dialog.sameAsCanvas;
					editor.setSameAsCanvas(editor.opaqueCanvas);
					
					if(!editor.opaqueCanvas){
						
						editor.setCanvasColor(dialog.backgroundColor);
					}
					else{
						
						editor.setCanvasColor(editor.controller.getCanvas().getBackground());
					}
				}
				else{
					
					// Becoming transparent passes null, which keeps canvasColor for later.
					editor.setCanvasColor(null);
				}
			}
			else{
				
				// With opacity unchanged, the color is set only when it differs, so no extra undo
				// edit or map refresh happens.
				editor.opaqueCanvas = dialog.sameAsCanvas;
				editor.setSameAsCanvas(editor.opaqueCanvas);
				
				if(!editor.opaqueCanvas){
					
					if(!editor.getCanvasColor().equals(dialog.backgroundColor)){
						
						editor.setCanvasColor(dialog.backgroundColor);
					}
				}
				else if(!editor.getCanvasColor().equals(editor.controller.getCanvas().getBackground())){
					
					editor.setCanvasColor(editor.controller.getCanvas().getBackground());
				}
			}
			
			// Each remaining setting is applied only when it differs, for the same reason.
			if(!editor.getBorderColor().equals(dialog.borderColor)){
				
				editor.setBorderColor(dialog.borderColor);
			}
			
			if(editor.getBorderWidth() != dialog.borderWidth){
				
				editor.setBorderWidth(dialog.borderWidth);
			}
			
			if(editor.getRotation() != dialog.rotation){
				
				editor.setRotation(dialog.rotation);
			}
			
			if(editor.isHorizontalFlip() != dialog.flipHorizontal){
				
				editor.setHorizontalFlip(dialog.flipHorizontal);
			}
			
			if(editor.isVerticalFlip() != dialog.flipVertical){
				
				editor.setVerticalFlip(dialog.flipVertical);
			}
			
			if(editor.isClockwise() != dialog.rotate90Clockwise){
				
				editor.setClockwise(dialog.rotate90Clockwise);
			}
			
			if(editor.isCounterClockwise() != dialog.rotate90CounterClockwise){
				
				editor.setCounterClockwise(dialog.rotate90CounterClockwise);
			}
			
			if(editor.getOpacity() != dialog.opacity){
				
				editor.setOpacity(dialog.opacity);
			}
			
			// Size changes write the model fields directly and set a flag, so the bounds are
			// recomputed once below.
			if(editor.canvasWidth != dialog.getBoxWidth()){
				
				editor.canvasWidth = dialog.getBoxWidth();
				resized = true;
			}
			
			if(editor.canvasHeight != dialog.getBoxHeight()){
				
				editor.canvasHeight = dialog.getBoxHeight();
				resized = true;
			}
			
			if(editor.layer != dialog.getBoxLayer()){
				
				editor.setLayer(dialog.getBoxLayer());
			}
			
			// After a resize the bounds take the zoomed size while keeping the top-left, then
			// applyZoomType turns that into a model location and lastWidth/lastHeight are synced
			// for the next drag.
			if(resized){
				
				// Model 300×200 at zoom 2 gives 580×380 on screen.
				editor.setSize(editor.getScaledWidth(), editor.getScaledHeight());
				editor.applyZoomType();
				editor.lastWidth = editor.getScaledWidth();
				editor.lastHeight = editor.getScaledHeight();
			}
			
			// At full opacity only the box needs repainting; otherwise the parent is repainted so
			// the canvas behind the box is redrawn.
			if(editor.getOpacity() == 100){
				
				editor.repaint();
			}
			else{
				
				// Assumes the box has a parent when it is not fully opaque.
				editor.getParent().repaint();
			}
			
			editor.validate();
		}
	}
	
	static void prefItemActionPerformed(TextBoxEditor editor){
		
		if(editor.controller != null){
			
			editor.controller.showBoxPreferences();
		}
	}
	
	static void borderSizeSpinnerStateChanged(TextBoxEditor editor){
		
		// The guard breaks the loop between the spinner and setBorderWidth, which sets the spinner
		// value again.
		if(!editor.updatingSpinner){
			
			editor.updatingSpinner = true;
			
			try{
				
				editor.setBorderWidth(((Integer)editor.borderSizeSpinner.getValue()).intValue());
			}
			finally{
				
				editor.updatingSpinner = false;
			}
		}
	}
	
	static void showBorderItemStateChanged(TextBoxEditor editor, ItemEvent event){
		
		if(!editor.updatingSpinner){
			
			editor.updatingSpinner = true;
			
			try{
				
				// Checking sets a 1 pixel border and unchecking removes it, whatever width was set
				// before.
				editor.setBorderWidth(event.getStateChange() == ItemEvent.SELECTED ? 1 : 0);
			}
			finally{
				
				editor.updatingSpinner = false;
			}
		}
	}
	
	static void editItemActionPerformed(TextBoxEditor editor){
		
		// The controller edits or opens links for this box; the box itself is the new value.
		editor.controller.fireStatus("EDIT_LINK", null, editor);
	}
	
	static void openLinkItemActionPerformed(TextBoxEditor editor){
		
		editor.controller.fireStatus("OPEN_LINK", null, editor);
	}
	
	static void formMouseEntered(TextBoxEditor editor){
		
		// Auto-select on hover is off unless the property is "true"; it is read on every event, so
		// changing it takes effect at once.
		boolean autoSelect = Boolean.parseBoolean(System.getProperty("ih.soft.api.gdmat.app.box.auto.select"));
		
		if(editor.selectionGroup != null && autoSelect){
			
			editor.selectionGroup.setItemSelected(editor, true);
		}
	}
	
	static void formMouseExited(TextBoxEditor editor){
		
		boolean autoSelect = Boolean.parseBoolean(System.getProperty("ih.soft.api.gdmat.app.box.auto.select"));
		
		if(editor.selectionGroup != null && autoSelect){
			
			editor.selectionGroup.setItemSelected(editor, false);
		}
	}
	
	static void formComponentResized(TextBoxEditor editor){
		
		// Any resize marks the box modified and asks the controller to update the map.
		editor.setHasContent(true);
		editor.getWidth();
		editor.getHeight();
		
		if(editor.controller != null){
			
			editor.controller.fireStatus("REUPDATE_MAP", false, true);
		}
	}
	
	static void formFocusGained(TextBoxEditor editor){
		
		// Focus on the box selects it in its group; losing focus deselects it.
		if(editor.selectionGroup != null){
			
			editor.selectionGroup.setItemSelected(editor, true);
		}
	}
	
	static void formFocusLost(TextBoxEditor editor){
		
		if(editor.selectionGroup != null){
			
			editor.selectionGroup.setItemSelected(editor, false);
		}
	}
	
	static void handleMouseEntered(TextBoxEditor editor){
		
		boolean autoSelect = Boolean.parseBoolean(System.getProperty("ih.soft.api.gdmat.app.box.auto.select"));
		
		if(editor.selectionGroup != null && autoSelect){
			
			editor.selectionGroup.setItemSelected(editor, true);
		}
	}
	
	/**
	 * <p>Starts a resize from one of the border handles.
	 */
	static void handleMousePressed(TextBoxEditor editor, MouseEvent event){
		
		// The size at the press seeds lastWidth/lastHeight, which the edge-only drags reuse as the
		// fixed dimension.
		editor.lastWidth = editor.getWidth();
		editor.lastHeight = editor.getHeight();
		
		// The group is disabled for the whole resize and enabled again on release.
		if(editor.selectionGroup != null){
			
			editor.selectionGroup.enabled = false;
		}
		
		// A popup trigger press neither starts nor cancels a resize; other presses start one only
		// for button 1.
		if(!event.isPopupTrigger()){
			
			editor.pointerDown = event.getButton() == MouseEvent.BUTTON1;
			editor.resizing = false;
		}
	}
	
	/**
	 * <p>Ends a resize and snaps the dragged edges to the canvas grid.
	 */
	static void handleMouseReleased(TextBoxEditor editor, MouseEvent event){
		
		// Re-enabled even for popup triggers, matching the press.
		if(editor.selectionGroup != null){
			
			editor.selectionGroup.enabled = true;
		}
		
		if(!event.isPopupTrigger()){
			
			editor.pointerDown = false;
			
			int grid;
			
			// Snaps only after a real drag and only when the parent's snap size is more than 1;
			// the parent must be a MapCanvas.
			if(editor.resizing && (grid = ((MapCanvas)editor.getParent()).getSnapSize()) > 1){
				
				JPanel source = (JPanel)event.getSource();
				
				// The handle's name tells which edges moved; only those edges are snapped and the
				// others stay where they are.
				if("right_bottom".equals(source.getName())){
					
					// Right and bottom snap the content edge (outer edge minus margin) down to the
					// grid: grid 20, x 100, width 317 gives right 407, snapped 400, new width 400
					// - 100 + 10 = 310.
					int right = editor.getLocation().x + editor.getWidth() - margin;
					int bottom = editor.getLocation().y + editor.getHeight() - margin;
					
					// The (int) cast truncates toward zero, so positive coordinates snap down and
					// negative ones move toward zero.
					editor.setBounds(editor.getX(), editor.getY(),
						grid * (int)((float)right / grid + 0.0) - editor.getX() + margin,
						grid * (int)((float)bottom / grid + 0.0) - editor.getY() + margin);
					editor.applyZoomType();
					editor.validate();
					editor.setHasContent(true);
				}
				else if("rightBar".equals(source.getName())){
					
					// Only the right content edge moves; left, top and height stay.
					int right = grid * (int)((float)(editor.getLocation().x + editor.getWidth() - margin) / grid + 0.0);
					
					editor.setBounds(editor.getX(), editor.getY(), right + margin - editor.getX(), editor.getHeight());
					editor.applyZoomType();
					editor.validate();
					editor.setHasContent(true);
				}
				else if("mid_bottom".equals(source.getName())){
					
					int bottom = grid * (int)((float)(editor.getLocation().y + editor.getHeight() - margin) / grid + 0.0);
					
					editor.setBounds(editor.getX(), editor.getY(), editor.getWidth(), bottom + margin - editor.getY());
					editor.applyZoomType();
					editor.validate();
					editor.setHasContent(true);
				}
				else if("mid_top".equals(source.getName())){
					
					// Top and left snap the pixel after the content origin (getGridOffset): grid
					// 20, y 93 gives 93 + 1 + 10 = 104, snapped 100, new y 89, and the height
					// grows by 4 so the bottom stays put.
					int top = grid * (int)((float)(editor.getLocation().y + 1 + margin) / grid + 0.0);
					
					editor.setBounds(editor.getX(), top - 1 - margin, editor.getWidth(),
						editor.getHeight() + (editor.getY() - top + 1 + margin));
					editor.applyZoomType();
					editor.validate();
					editor.setHasContent(true);
				}
				else if("leftBar".equals(source.getName())){
					
					// Same rule on the x axis for the left bar.
					int left = grid * (int)((float)(editor.getLocation().x + 1 + margin) / grid + 0.0);
					
					editor.setBounds(left - 1 - margin, editor.getY(),
						editor.getWidth() + (editor.getX() - left + 1 + margin), editor.getHeight());
					editor.applyZoomType();
					editor.validate();
					editor.setHasContent(true);
				}
				else if("right_top".equals(source.getName())){
					
					int right = editor.getLocation().x + editor.getWidth() - margin;
					int top = editor.getLocation().y + 1 + margin;
					// The top-right corner combines the right-edge and top-edge rules.
					int snappedRight = grid * (int)((float)right / grid + 0.0);
					int snappedTop = grid * (int)((float)top / grid + 0.0);
					
					editor.setBounds(editor.getX(), snappedTop - 1 - margin, snappedRight - editor.getX() + margin,
						editor.getHeight() + (editor.getY() - snappedTop + 1 + margin));
					editor.applyZoomType();
					editor.validate();
					editor.setHasContent(true);
				}
				else if("left_bottom".equals(source.getName())){
					
					int left = editor.getLocation().x + 1 + margin;
					int bottom = editor.getLocation().y + editor.getHeight() - margin;
					// The bottom-left corner combines the left-edge and bottom-edge rules.
					int snappedLeft = grid * (int)((float)left / grid + 0.0);
					
					editor.setBounds(snappedLeft - 1 - margin, editor.getY(),
						editor.getWidth() + (editor.getX() - snappedLeft + 1 + margin),
						grid * (int)((float)bottom / grid + 0.0) - editor.getY() + margin);
					editor.applyZoomType();
					editor.validate();
					editor.setHasContent(true);
				}
				else if("left_top".equals(source.getName())){
					
					int left = editor.getLocation().x + 1 + margin;
					int top = editor.getLocation().y + 1 + margin;
					int snappedLeft = grid * (int)((float)left / grid + 0.0);
					int snappedTop = grid * (int)((float)top / grid + 0.0);
					
					editor.setBounds(snappedLeft - 1 - margin, snappedTop - 1 - margin,
						editor.getWidth() + (editor.getX() - snappedLeft + 1 + margin),
						editor.getHeight() + (editor.getY() - snappedTop + 1 + margin));
					// Each snap turns the new bounds back into a model location and marks the box
					// modified; the model size fields are not changed by the snap itself.
					editor.applyZoomType();
					editor.validate();
					editor.setHasContent(true);
				}
			}
			
			// Cleared on every non-popup release, so the next press starts fresh.
			editor.resizing = false;
		}
	}
	
	/**
	 * <p>Resizes from the top-left corner; with the menu modifier the box
	 * is resized symmetrically around its center.
	 */
	static void leftTopCornerMouseDragged(TextBoxEditor editor, MouseEvent event){
		
		// All coordinates are on screen until setBounds, which subtracts the parent's screen
		// origin.
		if(editor.pointerDown){
			
			int xOnScreen = event.getXOnScreen();
			int yOnScreen = event.getYOnScreen();
			int x = editor.getLocationOnScreen().x;
			int y = editor.getLocationOnScreen().y;
			// The minimum size is zoomed like any box size, keeping the unscaled margins.
			int minWidth = (int)((editor.getMinimumSize().width - 2 * margin) * editor.zoom) + 2 * margin;
			int minHeight = (int)((editor.getMinimumSize().height - 2 * margin) * editor.zoom) + 2 * margin;
			int width = editor.getWidth();
			int height = editor.getHeight();
			// maxX and maxY are the farthest the top-left can move before the box falls below its
			// minimum with the right and bottom edges fixed.
			int maxX = x + width - minWidth;
			int maxY = y + height - minHeight;
			// Pointer offset from the box's top-left corner.
			int dx = xOnScreen - x;
			int dy = yOnScreen - y;
			
			// Holding Command on macOS or Control elsewhere resizes symmetrically around the
			// center.
			if(GdMatApp.isMac() ? event.isMetaDown() : event.isControlDown()){
				
				int newX = x + dx;
				// Shrinks by twice the pointer offset so both sides move: width 300 with dx 30
				// gives 240.
				int newWidth = width - (dx << 1);
				
				// When the width changes, the left edge moves half a margin (5 pixels) further out
				// and the width grows by both halves.
				if(editor.lastWidth != newWidth){
					
					newX -= margin / 2;
					newWidth += 2 * (margin / 2);
				}
				
				// At the minimum width the left edge goes back to where it was.
				if(newWidth < minWidth){
					
					newWidth = minWidth;
					// Reads the current screen location again, the same value as x.
					newX = editor.getLocationOnScreen().x;
				}
				
				if(newX > maxX){
					
					newX = maxX;
				}
				
				int newY = y + dy;
				int newHeight = height - (dy << 1);
				
				if(editor.lastHeight != newHeight){
					
					newY -= margin / 2;
					newHeight += 2 * (margin / 2);
				}
				
				if(newHeight < minHeight){
					
					newHeight = minHeight;
					newY = editor.getLocationOnScreen().y;
				}
				
				if(newY > maxY){
					
					newY = maxY;
				}
				
				// The new outer size is unzoomed into the model: 275 pixels at zoom 1.5 gives (255
				// / 1.5) + 20 = 190.
				editor.canvasWidth = (int)((newWidth - 2 * margin) / editor.zoom) + 2 * margin;
				editor.canvasHeight = (int)((newHeight - 2 * margin) / editor.zoom) + 2 * margin;
				// setBounds takes parent coordinates, hence the parent's screen origin is
				// subtracted.
				editor.setBounds(newX - editor.getParent().getLocationOnScreen().x,
					newY - editor.getParent().getLocationOnScreen().y, newWidth, newHeight);
				// applyZoomType derives canvasX/Y from the new bounds, so the model location
				// follows the moved top-left.
				editor.applyZoomType();
				editor.validate();
				// Stored for the next step's correction check, and resizing lets the release snap
				// the result.
				editor.lastWidth = newWidth;
				editor.lastHeight = newHeight;
				editor.resizing = true;
				return;
			}
			
			// Without the modifier the right and bottom edges stay fixed: box at (200, 100), 300
			// wide, pointer at x 230 gives dx 30, width 270, then 275 at x 225 after the
			// half-margin correction.
			int newX = x + dx;
			int newWidth = width - dx;
			
			// Only half a margin here, since only one edge moves.
			if(editor.lastWidth != newWidth){
				
				newX -= margin / 2;
				newWidth += margin / 2;
			}
			
			if(newWidth < minWidth){
				
				newWidth = minWidth;
			}
			
			if(newX > maxX){
				
				newX = maxX;
			}
			
			int newY = y + dy;
			int newHeight = height - dy;
			
			if(editor.lastHeight != newHeight){
				
				newY -= margin / 2;
				newHeight += margin / 2;
			}
			
			if(newHeight < minHeight){
				
				newHeight = minHeight;
			}
			
			if(newY > maxY){
				
				newY = maxY;
			}
			
			editor.canvasWidth = (int)((newWidth - 2 * margin) / editor.zoom) + 2 * margin;
			editor.canvasHeight = (int)((newHeight - 2 * margin) / editor.zoom) + 2 * margin;
			editor.setBounds(newX - editor.getParent().getLocationOnScreen().x,
				newY - editor.getParent().getLocationOnScreen().y, newWidth, newHeight);
			editor.applyZoomType();
			editor.validate();
			editor.lastWidth = newWidth;
			editor.lastHeight = newHeight;
			editor.resizing = true;
		}
	}
	
	/**
	 * <p>Resizes from the top edge.
	 */
	static void midTopEdgeMouseDragged(TextBoxEditor editor, MouseEvent event){
		
		if(editor.pointerDown){
			
			if(GdMatApp.isMac() ? event.isMetaDown() : event.isControlDown()){
				
				int yOnScreen = event.getYOnScreen();
				int x = editor.getLocationOnScreen().x;
				int y = editor.getLocationOnScreen().y;
				int minHeight = (int)((editor.getMinimumSize().height - 2 * margin) * editor.zoom) + 2 * margin;
				int height = editor.getHeight();
				int maxY = y + height - minHeight;
				// The top edge takes the pointer minus half a margin: top 100, pointer 130 gives
				// dy 25.
				int dy = yOnScreen - y - margin / 2;
				int newY = y + dy;
				int newHeight;
				
				// Symmetric mode moves both edges by dy: height 200 with dy 25 gives 150, spanning
				// from 125 to 275.
				if((newHeight = height - (dy << 1)) < minHeight){
					
					newHeight = minHeight;
				}
				
				if(newY > maxY){
					
					newY = maxY;
				}
				
				editor.canvasHeight = (int)((newHeight - 2 * margin) / editor.zoom) + 2 * margin;
				// The width is kept at lastWidth, so a top-edge drag never changes the width.
				editor.setBounds(x - editor.getParent().getLocationOnScreen().x,
					newY - editor.getParent().getLocationOnScreen().y, editor.lastWidth, newHeight);
				editor.applyZoomType();
				editor.validate();
				editor.lastHeight = newHeight;
				editor.resizing = true;
				return;
			}
			
			int yOnScreen = event.getYOnScreen();
			int x = editor.getLocationOnScreen().x;
			int y = editor.getLocationOnScreen().y;
			int minHeight = (int)((editor.getMinimumSize().height - 2 * margin) * editor.zoom) + 2 * margin;
			int height = editor.getHeight();
			int maxY = y + height - minHeight;
			// Without the modifier only the top moves: height 200 with dy 25 gives 175 and the
			// bottom stays at 300.
			int dy = yOnScreen - y - margin / 2;
			int newY = y + dy;
			int newHeight;
			
			if((newHeight = height - dy) < minHeight){
				
				newHeight = minHeight;
			}
			
			if(newY > maxY){
				
				newY = maxY;
			}
			
			editor.canvasHeight = (int)((newHeight - 2 * margin) / editor.zoom) + 2 * margin;
			editor.setBounds(x - editor.getParent().getLocationOnScreen().x,
				newY - editor.getParent().getLocationOnScreen().y, editor.lastWidth, newHeight);
			editor.applyZoomType();
			editor.validate();
			editor.lastHeight = newHeight;
			editor.resizing = true;
		}
	}
	
	/**
	 * <p>Resizes from the top-right corner.
	 */
	static void rightTopCornerMouseDragged(TextBoxEditor editor, MouseEvent event){
		
		if(editor.pointerDown){
			
			int xOnScreen = event.getXOnScreen();
			int yOnScreen = event.getYOnScreen();
			int x = editor.getLocationOnScreen().x;
			int y = editor.getLocationOnScreen().y;
			int minWidth = (int)((editor.getMinimumSize().width - 2 * margin) * editor.zoom + 2 * margin);
			int minHeight = (int)((editor.getMinimumSize().height - 2 * margin) * editor.zoom + 2 * margin);
			// Width measured from the left edge to the pointer plus half a margin: left 200,
			// pointer at 515 gives 320.
			int pointerWidth = xOnScreen - editor.getLocationOnScreen().x + margin / 2;
			int width = editor.getWidth();
			int height = editor.getHeight();
			int maxX = x + width - minWidth;
			int maxY = y + height - minHeight;
			int dy = yOnScreen - y;
			
			if(GdMatApp.isMac() ? event.isMetaDown() : event.isControlDown()){
				
				int newY = y + dy;
				int newHeight = height - (dy << 1);
				// Symmetric mode moves the left edge out by as much as the right edge moved: width
				// 300 and pointer width 320 give a left 20 pixels further out and width 340.
				int newX = x + (width - pointerWidth);
				// 320 - (300 - 320) = 340.
				int newWidth = pointerWidth - (width - pointerWidth);
				
				if(editor.lastHeight != newHeight){
					
					newY -= margin / 2;
					newHeight += 2 * (margin / 2);
				}
				
				if(newWidth < minWidth){
					
					newWidth = minWidth;
					newX = editor.getLocationOnScreen().x;
				}
				
				if(newX > maxX){
					
					newX = maxX;
				}
				
				if(newHeight < minHeight){
					
					newHeight = minHeight;
					newY = editor.getLocationOnScreen().y;
				}
				
				if(newY > maxY){
					
					newY = maxY;
				}
				
				editor.canvasWidth = (int)((newWidth - 2 * margin) / editor.zoom) + 2 * margin;
				editor.canvasHeight = (int)((newHeight - 2 * margin) / editor.zoom) + 2 * margin;
				editor.setBounds(newX - editor.getParent().getLocationOnScreen().x,
					newY - editor.getParent().getLocationOnScreen().y, newWidth, newHeight);
				editor.applyZoomType();
				editor.validate();
				editor.lastWidth = newWidth;
				editor.lastHeight = newHeight;
				editor.resizing = true;
				return;
			}
			
			int newY = y + dy;
			int newHeight = height - dy;
			
			if(editor.lastHeight != newHeight){
				
				newY -= margin / 2;
				newHeight += margin / 2;
			}
			
			// Without the modifier the left edge stays and the width follows the pointer, clamped
			// to the minimum.
			if(pointerWidth < minWidth){
				
				pointerWidth = minWidth;
			}
			
			if(newHeight < minHeight){
				
				newHeight = minHeight;
			}
			
			if(newY > maxY){
				
				newY = maxY;
			}
			
			// The model width is unzoomed from the pointer width.
			editor.canvasWidth = (int)((pointerWidth - 2 * margin) / editor.zoom) + 2 * margin;
			editor.canvasHeight = (int)((newHeight - 2 * margin) / editor.zoom) + 2 * margin;
			editor.setBounds(x - editor.getParent().getLocationOnScreen().x,
				newY - editor.getParent().getLocationOnScreen().y, pointerWidth, newHeight);
			editor.applyZoomType();
			editor.validate();
			editor.lastWidth = pointerWidth;
			editor.lastHeight = newHeight;
			editor.resizing = true;
		}
	}
	
	/**
	 * <p>Resizes from the left edge.
	 */
	static void leftBarMouseDragged(TextBoxEditor editor, MouseEvent event){
		
		if(editor.pointerDown){
			
			if(GdMatApp.isMac() ? event.isMetaDown() : event.isControlDown()){
				
				int xOnScreen = event.getXOnScreen();
				int x = editor.getLocationOnScreen().x;
				int y = editor.getLocationOnScreen().y;
				int minWidth = (int)((editor.getMinimumSize().width - 2 * margin) * editor.zoom + 2 * margin);
				int width = editor.getWidth();
				int maxX = x + width - minWidth;
				// The left edge takes the pointer minus half a margin.
				int dx = xOnScreen - x - margin / 2;
				int newX = x + dx;
				int newWidth;
				
				// Symmetric mode shrinks by twice the offset: width 300 with dx 20 gives 260.
				if((newWidth = width - (dx << 1)) < minWidth){
					
					newWidth = minWidth;
				}
				
				if(newX > maxX){
					
					newX = maxX;
				}
				
				editor.canvasWidth = (int)((newWidth - 2 * margin) / editor.zoom) + 2 * margin;
				editor.setBounds(newX - editor.getParent().getLocationOnScreen().x,
					y - editor.getParent().getLocationOnScreen().y, newWidth, editor.lastHeight);
				editor.applyZoomType();
				editor.validate();
				editor.lastWidth = newWidth;
				editor.resizing = true;
				return;
			}
			
			int xOnScreen = event.getXOnScreen();
			int x = editor.getLocationOnScreen().x;
			int y = editor.getLocationOnScreen().y;
			int minWidth = (int)((editor.getMinimumSize().width - 2 * margin) * editor.zoom + 2 * margin);
			int width = editor.getWidth();
			int maxX = x + width - minWidth;
			int dx = xOnScreen - x - margin / 2;
			int newX = x + dx;
			int newWidth;
			
			if((newWidth = width - dx) < minWidth){
				
				newWidth = minWidth;
			}
			
			if(newX > maxX){
				
				newX = maxX;
			}
			
			editor.canvasWidth = (int)((newWidth - 2 * margin) / editor.zoom) + 2 * margin;
			editor.setBounds(newX - editor.getParent().getLocationOnScreen().x,
				y - editor.getParent().getLocationOnScreen().y, newWidth, editor.lastHeight);
			editor.applyZoomType();
			editor.validate();
			editor.lastWidth = newWidth;
			editor.resizing = true;
		}
	}
	
	/**
	 * <p>Resizes from the bottom-left corner.
	 */
	static void leftBottomCornerMouseDragged(TextBoxEditor editor, MouseEvent event){
		
		if(editor.pointerDown){
			
			int xOnScreen = event.getXOnScreen();
			int yOnScreen = event.getYOnScreen();
			int x = editor.getLocationOnScreen().x;
			int y = editor.getLocationOnScreen().y;
			int minWidth = (int)((editor.getMinimumSize().width - 2 * margin) * editor.zoom + 2 * margin);
			int minHeight = (int)((editor.getMinimumSize().height - 2 * margin) * editor.zoom + 2 * margin);
			int width = editor.getWidth();
			// Height measured from the top edge to the pointer, before any correction.
			int pointerHeight = yOnScreen - editor.getLocationOnScreen().y;
			int maxX = x + width - minWidth;
			int dx = xOnScreen - x;
			
			if(GdMatApp.isMac() ? event.isMetaDown() : event.isControlDown()){
				
				int height = editor.getHeight();
				// Symmetric mode mirrors the bottom movement onto the top: height 200 with pointer
				// height 230 gives a top 30 pixels higher and height 260.
				int centeredHeight = yOnScreen - editor.getLocationOnScreen().y + margin / 2;
				int newX = x + dx;
				int newWidth = width - (dx << 1);
				// The top moves by the height minus the pointer height, upward when that is
				// negative.
				int newY = y + (height - centeredHeight);
				int newHeight = centeredHeight - (height - centeredHeight);
				
				if(editor.lastWidth != newWidth){
					
					newX -= margin / 2;
					newWidth += 2 * (margin / 2);
				}
				
				if(newWidth < minWidth){
					
					newWidth = minWidth;
				}
				
				if(newX > maxX){
					
					newX = maxX;
				}
				
				if(newHeight < minHeight){
					
					newHeight = minHeight;
					newY = editor.getLocationOnScreen().y;
				}
				
				editor.canvasWidth = (int)((newWidth - 2 * margin) / editor.zoom) + 2 * margin;
				editor.canvasHeight = (int)((newHeight - 2 * margin) / editor.zoom) + 2 * margin;
				editor.setBounds(newX - editor.getParent().getLocationOnScreen().x,
					newY - editor.getParent().getLocationOnScreen().y, newWidth, newHeight);
				editor.applyZoomType();
				editor.validate();
				editor.lastWidth = newWidth;
				editor.lastHeight = newHeight;
				editor.resizing = true;
				return;
			}
			
			int newX = x + dx;
			int newWidth = width - dx;
			
			if(editor.lastWidth != newWidth){
				
				newX -= margin / 2;
				newWidth += margin / 2;
			}
			
			// The half-margin correction is applied to the pointer height only when it differs
			// from the last step.
			if(editor.lastHeight != pointerHeight){
				
				pointerHeight += margin / 2;
			}
			
			if(newWidth < minWidth){
				
				newWidth = minWidth;
			}
			
			if(newX > maxX){
				
				newX = maxX;
			}
			
			if(pointerHeight < minHeight){
				
				pointerHeight = minHeight;
			}
			
			editor.canvasWidth = (int)((newWidth - 2 * margin) / editor.zoom) + 2 * margin;
			editor.canvasHeight = (int)((pointerHeight - 2 * margin) / editor.zoom) + 2 * margin;
			editor.setBounds(newX - editor.getParent().getLocationOnScreen().x,
				y - editor.getParent().getLocationOnScreen().y, newWidth, pointerHeight);
			editor.applyZoomType();
			editor.validate();
			editor.lastWidth = newWidth;
			editor.lastHeight = pointerHeight;
			editor.resizing = true;
		}
	}
	
	/**
	 * <p>Resizes from the bottom edge.
	 */
	static void midBottomEdgeMouseDragged(TextBoxEditor editor, MouseEvent event){
		
		if(editor.pointerDown){
			
			if(GdMatApp.isMac() ? event.isMetaDown() : event.isControlDown()){
				
				int yOnScreen = event.getYOnScreen();
				int x = editor.getLocationOnScreen().x;
				int y = editor.getLocationOnScreen().y;
				int height = editor.getHeight();
				int minHeight = (int)((editor.getMinimumSize().height - 2 * margin) * editor.zoom + 2 * margin);
				// Pointer height plus half a margin: top 100, pointer at 330 gives 235.
				int pointerHeight = yOnScreen - editor.getLocationOnScreen().y + margin / 2;
				// Symmetric mode moves the top by the same amount as the bottom: top 65, height
				// 270, bottom at 335.
				int newY = y + (height - pointerHeight);
				int newHeight;
				
				if((newHeight = pointerHeight - (height - pointerHeight)) < minHeight){
					
					newHeight = minHeight;
					newY = editor.getLocationOnScreen().y;
				}
				
				editor.canvasHeight = (int)((newHeight - 2 * margin) / editor.zoom) + 2 * margin;
				editor.setBounds(x - editor.getParent().getLocationOnScreen().x,
					newY - editor.getParent().getLocationOnScreen().y, editor.lastWidth, newHeight);
				editor.applyZoomType();
				editor.validate();
				editor.lastHeight = newHeight;
				editor.resizing = true;
				return;
			}
			
			int yOnScreen = event.getYOnScreen();
			int x = editor.getLocationOnScreen().x;
			int y = editor.getLocationOnScreen().y;
			int minHeight = (int)((editor.getMinimumSize().height - 2 * margin) * editor.zoom + 2 * margin);
			int newHeight;
			
			// Without the modifier the top stays and the bottom follows the pointer plus half a
			// margin, clamped to the minimum.
			if((newHeight = yOnScreen - editor.getLocationOnScreen().y + margin / 2) < minHeight){
				
				newHeight = minHeight;
			}
			
			editor.canvasHeight = (int)((newHeight - 2 * margin) / editor.zoom) + 2 * margin;
			editor.setBounds(x - editor.getParent().getLocationOnScreen().x,
				y - editor.getParent().getLocationOnScreen().y, editor.lastWidth, newHeight);
			editor.applyZoomType();
			editor.validate();
			editor.lastHeight = newHeight;
			editor.resizing = true;
		}
	}
	
	/**
	 * <p>Resizes from the bottom-right corner.
	 */
	static void rightBottomCornerMouseDragged(TextBoxEditor editor, MouseEvent event){
		
		if(editor.pointerDown){
			
			int xOnScreen = event.getXOnScreen();
			int yOnScreen = event.getYOnScreen();
			int x = editor.getLocationOnScreen().x;
			int y = editor.getLocationOnScreen().y;
			int minWidth = (int)((editor.getMinimumSize().width - 2 * margin) * editor.zoom + 2 * margin);
			int minHeight = (int)((editor.getMinimumSize().height - 2 * margin) * editor.zoom + 2 * margin);
			
			if(GdMatApp.isMac() ? event.isMetaDown() : event.isControlDown()){
				
				int width = editor.getWidth();
				int height = editor.getHeight();
				// Both axes measured from the top-left to the pointer plus half a margin.
				int pointerWidth = xOnScreen - editor.getLocationOnScreen().x + margin / 2;
				int pointerHeight = yOnScreen - editor.getLocationOnScreen().y + margin / 2;
				// Symmetric mode mirrors both edges around the center, like the top-right handle
				// does for the width.
				int newX = x + (width - pointerWidth);
				int newWidth = pointerWidth - (width - pointerWidth);
				int newY = y + (height - pointerHeight);
				int newHeight = pointerHeight - (height - pointerHeight);
				
				if(newWidth < minWidth){
					
					newWidth = minWidth;
					newX = editor.getLocationOnScreen().x;
				}
				
				if(newHeight < minHeight){
					
					newHeight = minHeight;
					newY = editor.getLocationOnScreen().y;
				}
				
				editor.canvasWidth = (int)((newWidth - 2 * margin) / editor.zoom) + 2 * margin;
				editor.canvasHeight = (int)((newHeight - 2 * margin) / editor.zoom) + 2 * margin;
				editor.setBounds(newX - editor.getParent().getLocationOnScreen().x,
					newY - editor.getParent().getLocationOnScreen().y, newWidth, newHeight);
				editor.applyZoomType();
				editor.validate();
				editor.lastWidth = newWidth;
				editor.lastHeight = newHeight;
				editor.resizing = true;
				return;
			}
			
			// Without the modifier: left 200 and pointer at 520 give 320, then 325 when it differs
			// from the last step.
			int newWidth = xOnScreen - editor.getLocationOnScreen().x;
			int newHeight = yOnScreen - editor.getLocationOnScreen().y;
			
			// The corrections are applied to each axis independently.
			if(editor.lastWidth != newWidth){
				
				newWidth += margin / 2;
			}
			
			if(editor.lastHeight != newHeight){
				
				newHeight += margin / 2;
			}
			
			if(newWidth < minWidth){
				
				newWidth = minWidth;
			}
			
			if(newHeight < minHeight){
				
				newHeight = minHeight;
			}
			
			editor.canvasWidth = (int)((newWidth - 2 * margin) / editor.zoom) + 2 * margin;
			editor.canvasHeight = (int)((newHeight - 2 * margin) / editor.zoom) + 2 * margin;
			// setSize keeps the top-left, the only corner that stays fixed here.
			editor.setSize(newWidth, newHeight);
			editor.applyZoomType();
			editor.validate();
			editor.lastWidth = newWidth;
			editor.lastHeight = newHeight;
			editor.resizing = true;
		}
	}
	
	/**
	 * <p>Resizes from the right edge.
	 */
	static void rightBarMouseDragged(TextBoxEditor editor, MouseEvent event){
		
		if(editor.pointerDown){
			
			if(GdMatApp.isMac() ? event.isMetaDown() : event.isControlDown()){
				
				int xOnScreen = event.getXOnScreen();
				int x = editor.getLocationOnScreen().x;
				int y = editor.getLocationOnScreen().y;
				int width = editor.getWidth();
				int minWidth = (int)((editor.getMinimumSize().width - 2 * margin) * editor.zoom + 2 * margin);
				// The right edge at the pointer plus half a margin; symmetric mode moves the left
				// edge out by the same amount.
				int pointerWidth = xOnScreen - editor.getLocationOnScreen().x + margin / 2;
				int newX = x + (width - pointerWidth);
				int newWidth;
				
				if((newWidth = pointerWidth - (width - pointerWidth)) < minWidth){
					
					newWidth = minWidth;
					newX = editor.getLocationOnScreen().x;
				}
				
				editor.canvasWidth = (int)((newWidth - 2 * margin) / editor.zoom) + 2 * margin;
				editor.setBounds(newX - editor.getParent().getLocationOnScreen().x,
					y - editor.getParent().getLocationOnScreen().y, newWidth, editor.lastHeight);
				editor.applyZoomType();
				editor.validate();
				editor.lastWidth = newWidth;
				editor.resizing = true;
				return;
			}
			
			int xOnScreen = event.getXOnScreen();
			int x = editor.getLocationOnScreen().x;
			int y = editor.getLocationOnScreen().y;
			int minWidth = (int)((editor.getMinimumSize().width - 2 * margin) * editor.zoom + 2 * margin);
			int newWidth;
			
			// Without the modifier only the width changes, clamped to the minimum; the height
			// stays at lastHeight.
			if((newWidth = xOnScreen - editor.getLocationOnScreen().x + margin / 2) < minWidth){
				
				newWidth = minWidth;
			}
			
			editor.canvasWidth = (int)((newWidth - 2 * margin) / editor.zoom) + 2 * margin;
			editor.setBounds(x - editor.getParent().getLocationOnScreen().x,
				y - editor.getParent().getLocationOnScreen().y, newWidth, editor.lastHeight);
			editor.applyZoomType();
			editor.validate();
			editor.lastWidth = newWidth;
			editor.resizing = true;
		}
	}
	
	/**
	 * <p>Toggles the selection of the box when its frame is clicked.
	 */
	static void containerPanelMouseClicked(TextBoxEditor editor, MouseEvent event){
		
		if(!event.isPopupTrigger() && editor.selectionGroup != null){
			
			// In single-select mode a click selects this box; with the menu key held (multiSelect)
			// it toggles.
			if(!editor.selectionGroup.multiSelect){
				
				editor.selectionGroup.setItemSelected(editor, true);
				return;
			}
			
			// Toggles against the state before the click.
			editor.selectionGroup.setItemSelected(editor, !editor.selected);
			
			// After deselecting, focus goes to the most recently listed selected box, or to the
			// canvas when none is left.
			if(!editor.selected){
				
				BoxElement[] elements;
				
				if((elements = editor.selectionGroup.getSelectedItems()).length > 0){
					
					elements[elements.length - 1].getEditorPane().requestFocus();
					return;
				}
				
				editor.getParent().requestFocus();
			}
		}
	}
	
	static void containerPanelMouseEntered(TextBoxEditor editor){
		
		boolean autoSelect = Boolean.parseBoolean(System.getProperty("ih.soft.api.gdmat.app.box.auto.select"));
		
		if(editor.selectionGroup != null && autoSelect){
			
			editor.selectionGroup.setItemSelected(editor, true);
		}
	}
	
	/**
	 * <p>Starts moving all selected boxes.
	 */
	static void containerPanelMousePressed(TextBoxEditor editor, MouseEvent event){
		
		if(!event.isPopupTrigger() && editor.selectionGroup != null){
			
			// In single-select mode the press first selects this box, so it is among the items
			// moved below.
			if(!editor.selectionGroup.multiSelect){
				
				editor.selectionGroup.setItemSelected(editor, true);
			}
			
			// The group may hold only TextBoxEditor items; each is cast here.
			BoxElement[] elements = editor.selectionGroup.getSelectedItems();
			
			for(int i = 0; i < elements.length; i++){
				
				TextBoxEditor box;
				
				// Only boxes still flagged as selected take part in the move.
				if((box = (TextBoxEditor)elements[i]).selected){
					
					// Every selected box stores the same press point, but drags read only the
					// pressed box's values.
					box.dragStartX = event.getX();
					box.dragStartY = event.getY();
					// A move edit per box captures its location before the drag.
					box.currentEdit = new StateEdit(box.moveState);
					// Only button 1 starts a move; any other button clears the flag.
					box.pressed = event.getButton() == MouseEvent.BUTTON1;
					box.moved = false;
				}
			}
		}
	}
	
	/**
	 * <p>Ends moving the selected boxes, snapping them to the canvas grid
	 * and recording the moves for undo.
	 */
	static void containerPanelMouseReleased(TextBoxEditor editor, MouseEvent event){
		
		if(!event.isPopupTrigger()){
			
			// Only the pressed box's flag is cleared here.
			editor.pressed = false;
			
			// A click without movement neither snaps nor records a move edit.
			if(editor.moved){
				
				BoxElement[] elements = editor.selectionGroup.getSelectedItems();
				// The parent must be a MapCanvas.
				int grid = ((MapCanvas)editor.getParent()).getSnapSize();
				
				for(int i = 0; i < elements.length; i++){
					
					TextBoxEditor box;
					
					if((box = (TextBoxEditor)elements[i]).selected){
						
						// Uses the same snap rule as the left and top handles, for example y 93 at
						// grid 20 snaps to 89.
						if(grid > 1){
							
							// Snaps the pixel after the content origin; see getGridOffset.
							int left = box.getLocation().x + 1 + margin;
							int top = box.getLocation().y + 1 + margin;
							
							box.setLocation(grid * (int)((float)left / grid + 0.0) - 1 - margin,
								grid * (int)((float)top / grid + 0.0) - 1 - margin);
							box.applyZoomType();
							box.setHasContent(true);
						}
						
						// Ending the move edit records the snapped location as its after-state,
						// and each box's own manager gets its own edit.
						if(box.currentEdit != null){
							
							box.currentEdit.end();
							box.undoManager.undoableEditHappened(new UndoableEditEvent(box.getEditorPane(), box.currentEdit));
						}
					}
				}
				
				// One map update for the whole group move.
				if(editor.controller != null){
					
					editor.controller.fireStatus("REUPDATE_MAP", false, true);
				}
			}
			
			// Cleared on every non-popup release, moved or not.
			editor.moved = false;
		}
	}
	
	/**
	 * <p>Moves all selected boxes with the pointer.
	 */
	static void containerPanelMouseDragged(TextBoxEditor editor, MouseEvent event){
		
		if(editor.pressed){
			
			// One lock for all boxes, so drag events from different boxes do not overlap their
			// moves.
			synchronized(DRAG_LOCK){
				
				int x = event.getX();
				int y = event.getY();
				
				// The pressed box's group is read on every event, so its current selection is
				// moved.
				BoxElement[] elements = editor.selectionGroup.getSelectedItems();
				
				for(int i = 0; i < elements.length; i++){
					
					TextBoxEditor box;
					
					if((box = (TextBoxEditor)elements[i]).selected){
						
						int boxX = box.getLocation().x;
						int boxY = box.getLocation().y;
						
						// Event coordinates are relative to the pressed box, which moves with the
						// pointer, so x minus dragStartX is only the movement since the last
						// event: pressed at 40 and now at 45 moves every selected box 5 pixels,
						// after which the pointer reads 40 again.
						box.setLocation(boxX + x - editor.dragStartX, boxY + y - editor.dragStartY);
						box.applyZoomType();
						box.setHasContent(true);
						// Each moved box is marked so its release handler snaps it and records the
						// edit.
						box.moved = true;
					}
				}
				
				if(editor.controller != null){
					
					editor.controller.fireStatus("REUPDATE_MAP", false, true);
				}
			}
		}
	}
	
	/**
	 * <p>Updates the selection and opens the link under the pointer if the
	 * editor is in link mode.
	 */
	static void editorPaneMouseClicked(TextBoxEditor editor){
		
		// Clicks in the text follow the same single and multiple selection rules as clicks on the
		// frame.
		if(editor.selectionGroup != null){
			
			if(!editor.selectionGroup.multiSelect){
				
				editor.selectionGroup.setItemSelected(editor, true);
			}
			else{
				
				editor.selectionGroup.setItemSelected(editor, !editor.selected);
				
				if(!editor.selected){
					
					BoxElement[] elements;
					
					if((elements = editor.selectionGroup.getSelectedItems()).length > 0){
						
						elements[elements.length - 1].getEditorPane().requestFocus();
					}
					else{
						
						editor.getParent().requestFocus();
					}
				}
			}
		}
		
		// A non-editable pane with a tooltip means link mode, set by the key or motion handlers.
		String toolTipText = editor.editorPane.getToolTipText();
		
		// In link mode the click opens the link instead of editing.
		if(!editor.editorPane.isEditable() && toolTipText != null){
			
			// The caret is restored to the offset saved when link mode started, then the tooltip
			// text is opened in a browser.
			editor.editorPane.setCaretPosition(editor.savedCaret);
			GdMatApp.openInBrowser(editor.editorPane.getToolTipText());
		}
	}
	
	static void editorPaneMouseEntered(TextBoxEditor editor){
		
		boolean autoSelect = Boolean.parseBoolean(System.getProperty("ih.soft.api.gdmat.app.box.auto.select"));
		
		if(editor.selectionGroup != null && autoSelect){
			
			editor.selectionGroup.setItemSelected(editor, true);
		}
	}
	
	/**
	 * <p>Moves the caret to the pointer on a right click without selection.
	 */
	static void editorPaneMousePressed(TextBoxEditor editor, MouseEvent event){
		
		// Focus first, so the right click below acts on a focused pane.
		editor.editorPane.requestFocus();
		
		int position;
		
		// A right click with no selection moves the caret to the clicked point; with a selection
		// the caret stays so the popup's cut and copy act on it.
		if(event.getButton() == MouseEvent.BUTTON3
			&& editor.editorPane.getSelectionStart() == editor.editorPane.getSelectionEnd()
			&& (position = editor.editorPane.viewToModel(new Point(event.getX(), event.getY()))) >= 0){
			
			editor.editorPane.setCaretPosition(position);
		}
	}
	
	/**
	 * <p>Reports the text attributes at the caret to the controller.
	 */
	static void editorPaneCaretUpdate(TextBoxEditor editor){
		
		if(editor.controller != null){
			
			// Each toolbar state is sent as old and new booleans, (false, true) when on and (true,
			// false) when off.
			if(StyleConstants.isBold(editor.getCharacterAttributes())){
				
				editor.controller.fireStatus("BOLD_UPDATE", false, true);
			}
			else{
				
				editor.controller.fireStatus("BOLD_UPDATE", true, false);
			}
			
			if(StyleConstants.isItalic(editor.getCharacterAttributes())){
				
				editor.controller.fireStatus("ITALIC_UPDATE", false, true);
			}
			else{
				
				editor.controller.fireStatus("ITALIC_UPDATE", true, false);
			}
			
			if(StyleConstants.isUnderline(editor.getCharacterAttributes())){
				
				editor.controller.fireStatus("UNDERLINE_UPDATE", false, true);
			}
			else{
				
				editor.controller.fireStatus("UNDERLINE_UPDATE", true, false);
			}
			
			// The mirror flags are refreshed from the same run, so the font dialog starts from the
			// style at the caret.
			editor.setBold(StyleConstants.isBold(editor.getCharacterAttributes()));
			editor.setItalic(StyleConstants.isItalic(editor.getCharacterAttributes()));
			editor.setUnderline(StyleConstants.isUnderline(editor.getCharacterAttributes()));
			editor.setFontColor(StyleConstants.getForeground(editor.getCharacterAttributes()));
			editor.strikeThrough = StyleConstants.isStrikeThrough(editor.getCharacterAttributes());
			editor.superscript = StyleConstants.isSuperscript(editor.getCharacterAttributes());
			editor.subscript = StyleConstants.isSubscript(editor.getCharacterAttributes());
			
			// Alignment comes from the paragraph containing the caret, with one on/off report per
			// alignment.
			if(StyleConstants.getAlignment(editor.getParagraphAttributes()) == StyleConstants.ALIGN_LEFT){
				
				editor.controller.fireStatus("LEFT_ALIGN_UPDATE", false, true);
			}
			else{
				
				editor.controller.fireStatus("LEFT_ALIGN_UPDATE", true, false);
			}
			
			if(StyleConstants.getAlignment(editor.getParagraphAttributes()) == StyleConstants.ALIGN_CENTER){
				
				editor.controller.fireStatus("CENTER_ALIGN_UPDATE", false, true);
			}
			else{
				
				editor.controller.fireStatus("CENTER_ALIGN_UPDATE", true, false);
			}
			
			if(StyleConstants.getAlignment(editor.getParagraphAttributes()) == StyleConstants.ALIGN_RIGHT){
				
				editor.controller.fireStatus("RIGHT_ALIGN_UPDATE", false, true);
			}
			else{
				
				editor.controller.fireStatus("RIGHT_ALIGN_UPDATE", true, false);
			}
			
			if(StyleConstants.getAlignment(editor.getParagraphAttributes()) == StyleConstants.ALIGN_JUSTIFIED){
				
				editor.controller.fireStatus("JUSTIFY_ALIGN_UPDATE", false, true);
			}
			else{
				
				editor.controller.fireStatus("JUSTIFY_ALIGN_UPDATE", true, false);
			}
			
			// Font name and size are mirrored and then reported with a null old value.
			String fontFamily = StyleConstants.getFontFamily(editor.getCharacterAttributes());
			
			editor.setFontName(fontFamily);
			editor.controller.fireStatus("FONT_NAME_UPDATE", null, fontFamily);
			
			int fontSize = StyleConstants.getFontSize(editor.getCharacterAttributes());
			
			editor.setFontSize(fontSize);
			editor.controller.fireStatus("FONT_SIZE_UPDATE", null, Integer.valueOf(fontSize));
		}
	}
	
	/**
	 * <p>Shows the link under the pointer while the menu shortcut key is held.
	 */
	static void editorPaneMouseMoved(TextBoxEditor editor, MouseEvent event){
		
		Point mousePosition;
		
		// Only when the modifiers equal the menu shortcut mask exactly, so any extra key or mouse
		// button turns link hovering off.
		if(event.getModifiers() == Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()
			&& (mousePosition = editor.editorPane.getMousePosition()) != null){
			
			Map.Entry entry;
			
			// The pointer is turned into a document offset and looked up in the link table.
			if((entry = editor.findLinkAt(editor.editorPane.viewToModel(mousePosition))) != null){
				
				// Over a link the pane turns read-only with a hand cursor and the link as tooltip;
				// editorPaneMouseClicked reads exactly this state.
				editor.editorPane.setEditable(false);
				editor.editorPane.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
				editor.editorPane.setToolTipText((String)entry.getValue());
				editor.editorPane.createToolTip().setVisible(true);
				return;
			}
			
			// Off a link, editing, the text cursor and no tooltip come back.
			editor.editorPane.setEditable(true);
			editor.editorPane.setCursor(Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR));
			editor.editorPane.setToolTipText(null);
		}
	}
	
	static void editorPaneFocusGained(TextBoxEditor editor){
		
		if(editor.selectionGroup != null){
			
			// In single-select mode focus selects the box; with multiple selection it only reports
			// the current selection to the controller.
			if(!editor.selectionGroup.multiSelect){
				
				editor.selectionGroup.setItemSelected(editor, true);
			}
			else if(editor.selectionGroup.multiSelect && editor.controller != null){
				
				editor.controller.fireStatus("EDITOR_SELECTION_CHANGED", null, editor.selectionGroup.getSelectedItems());
			}
		}
		
		// Zoomed boxes start the repaint animator when the text gains focus, and stop it at zoom
		// 1.
		if(editor.zoom != 1.0){
			
			if(editor.zoomAnimator == null){
				
				editor.zoomAnimator = new Repainter(editor);
				Repainter.start(editor.zoomAnimator);
			}
		}
		else if(editor.zoomAnimator != null){
			
			Repainter.stop(editor.zoomAnimator);
			editor.zoomAnimator = null;
		}
	}
	
	static void editorPaneFocusLost(TextBoxEditor editor){
		
		// Losing focus always stops the animator.
		if(editor.zoomAnimator != null){
			
			Repainter.stop(editor.zoomAnimator);
			editor.zoomAnimator = null;
		}
	}
	
	/**
	 * <p>Enters link mode and multiple selection when the menu shortcut key is pressed.
	 */
	static void editorPaneKeyPressed(TextBoxEditor editor, KeyEvent event){
		
		int keyCode = event.getKeyCode();
		int modifiers = event.getModifiers();
		// Command is the menu key on macOS, Control elsewhere.
		int menuKey = GdMatApp.isMac() ? KeyEvent.VK_META : KeyEvent.VK_CONTROL;
		
		// Pressing the menu key alone sets its own mask bit in the event's modifiers, so equality
		// means no other modifier is held.
		if(keyCode == menuKey && modifiers == Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()){
			
			if(editor.selectionGroup != null){
				
				// Holding the menu key switches the group to multiple selection until the key is
				// released.
				editor.selectionGroup.multiSelect = true;
			}
			
			Point mousePosition;
			Map.Entry entry;
			
			// Link mode starts right away if the pointer is already over a link.
			if((mousePosition = editor.editorPane.getMousePosition()) != null
				&& (entry = editor.findLinkAt(editor.editorPane.viewToModel(mousePosition))) != null){
				
				// The caret is saved because a click in link mode would otherwise move it.
				editor.savedCaret = editor.editorPane.getCaretPosition();
				editor.editorPane.setEditable(false);
				editor.editorPane.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
				editor.editorPane.setToolTipText((String)entry.getValue());
				editor.editorPane.createToolTip().setVisible(true);
			}
		}
	}
	
	/**
	 * <p>Leaves link mode and forwards Alt+PageUp/PageDown to the parent.
	 */
	static void editorPaneKeyReleased(TextBoxEditor editor, KeyEvent event){
		
		int keyCode = event.getKeyCode();
		int menuKey = GdMatApp.isMac() ? KeyEvent.VK_META : KeyEvent.VK_CONTROL;
		
		// Releasing the menu key ends multiple selection.
		if(keyCode == menuKey && editor.selectionGroup != null){
			
			editor.selectionGroup.multiSelect = false;
		}
		
		// Any key release leaves link mode.
		editor.editorPane.setCursor(Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR));
		editor.editorPane.setEditable(true);
		editor.editorPane.setToolTipText(null);
		
		// Alt with Page Up or Page Down is passed to the parent as the same event object.
		if((keyCode == KeyEvent.VK_PAGE_UP || keyCode == KeyEvent.VK_PAGE_DOWN)
			&& event.isAltDown() && editor.getParent() != null){
			
			editor.getParent().dispatchEvent(event);
		}
		
		Repainter animator;
		
		// Interrupts the animator's thread when it has one.
		if(editor.zoomAnimator != null && (animator = editor.zoomAnimator).thread != null){
			
			animator.thread.interrupt();
		}
	}
	
	/**
	 * <p>Checks a typed link when a space is entered and marks the box as modified.
	 */
	static void editorPaneKeyTyped(TextBoxEditor editor, KeyEvent event){
		
		char keyChar = event.getKeyChar();
		String separator = " ";
		
		// Only a typed space starts the link check; every typed key still marks the box modified
		// at the end.
		if(" ".contains("" + keyChar)){
			
			try{
				
				int caretPosition = editor.editorPane.getCaretPosition();
				// The space is not in the document yet when the listener runs, so the text ends
				// right before it.
				String text = editor.editorPane.getStyledDocument().getText(0, caretPosition);
				int linkStart = text.lastIndexOf("http://");
				int fileStart;
				
				if((fileStart = text.lastIndexOf("file:/")) > linkStart){
					
					linkStart = fileStart;
				}
				
				if(linkStart != -1){
					
					// A space after the link start means the caret is past that link, so nothing
					// is checked.
					if(text.lastIndexOf(separator) > linkStart){
						
						return;
					}
					
					String link = text.substring(linkStart, caretPosition).trim();
					
					// The URL constructor throws for malformed text; the failure is logged.
					new URL(link);
					
					if(link.startsWith("file:/")){
						
						// A file link is also turned into a File through a URI, which throws for
						// URIs that do not name a file.
						new File(new URI(link)).getAbsolutePath();
					}
				}
			}
			catch(Throwable e){
				
				AppLogger.log(editor.getClass(), e);
			}
		}
		
		// Marks the box modified on every typed key.
		editor.setHasContent(true);
	}
}
