/*
 * Builds and runs a modal dialog for choosing a font family, style, size, foreground and
 * background colors and text effects, and shows the current choice as an HTML preview. The
 * constructor creates and lays out every control, fills the font list from the fonts installed in
 * the local graphics environment and the size list with sixteen preset sizes, and passes the
 * dialog itself to separate listener objects for keys, buttons, check boxes and list selections. A
 * choice is held either in a control or in a public field that outside code can set and read, and
 * updatePreview merges both into one HTML string for the preview label. close stores a result code
 * and disposes the window, after which getSizeIfChanged tells whether the typed size differs from
 * initialSize.
 */
package soft.app.gdmat;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.border.TitledBorder;

/**
 * The dialog is modal because the constructor passes true to JDialog, so showing it blocks the
 * caller until the window is hidden.
 */
public final class FontDialog extends JDialog
{
	/**
	 * Receives the code passed to close and keeps this starting value until close runs.
	 */
	public int returnStatus = 101;
	public String fontName = null;
	public int initialStyle = -1;
	/**
	 * getSizeIfChanged compares the typed size against this. With the starting -1, any parsed size
	 * other than -1 counts as a change.
	 */
	public int initialSize = -1;
	public String previousFontName = null;
	public Color initialFontColor = null;
	public Color initialBackgroundColor = null;
	/**
	 * updatePreview renders these two. While either is null, its color span is left out and the
	 * label's own colors show instead.
	 */
	public Color fontColor = null;
	public Color backgroundColor = null;
	/**
	 * Each effect has an initial flag and a current flag. updatePreview reads the check boxes
	 * themselves rather than these fields.
	 */
	public boolean initialStrikethrough = false;
	public boolean initialSuperscript = false;
	public boolean initialSubscript = false;
	public boolean initialUnderline = false;
	public boolean strikethroughSelected = false;
	public boolean superscriptSelected = false;
	public boolean subscriptSelected = false;
	public boolean underlineSelected = false;
	/**
	 * When this is non-null it replaces the font name as the preview's sample text, but the
	 * font-family style still comes from the name field.
	 */
	public String previewText = null;

	/**
	 * The constructor gives each group two check boxes: superscript with subscript, and underline
	 * with strikethrough.
	 */
	private final SingleSelectionGroup scriptGroup;
	private final SingleSelectionGroup decorationGroup;
	/**
	 * This is assigned only after pack near the end of the constructor, so a listener built
	 * earlier that read it in its own constructor would see null. It has to be reached at event
	 * time.
	 */
	final ColorChooserDialog colorChooser;

	JButton backgroundColorButton;
	private JLabel backgroundColorLabel;
	private JPanel backPanel;
	private JPanel buttonPanel;
	private JButton cancelButton;
	private JPanel effectPanel;
	JButton fontColorButton;
	private JLabel fontLabel;
	private JLabel fontStyleLabel;
	private JLabel fontColorLabel;
	private JLabel sizeLabel;
	private JPanel fontPanel;
	private JPanel previewBorderPanel;
	private JScrollPane fontScrollPane;
	private JScrollPane styleScrollPane;
	private JScrollPane sizeScrollPane;
	private JLabel previewLabel;
	private JPanel mainPanel;
	/**
	 * These controls are public so other classes can drive them. FontNameKeyListener reaches
	 * fontNameField and fontList this way, and the size key listener reaches sizeField and
	 * sizeList.
	 */
	public JList fontList;
	public JTextField fontNameField;
	private JButton okButton;
	private JPanel previewPanel;
	public JList sizeList;
	public JTextField sizeField;
	public JCheckBox strikeThroughCheck;
	public JList styleList;
	public JTextField styleField;
	public JCheckBox subscriptCheck;
	public JCheckBox superscriptCheck;
	public JCheckBox underlineCheck;

    public FontDialog(final Frame parent){
    	super(parent, true);

    	setIconImage(GdMatApp.getIcon().getImage());
        backPanel = new BackPanel();
        mainPanel = new JPanel();
        fontPanel = new JPanel();
        fontLabel = new JLabel();
        fontNameField = new JTextField();
        fontScrollPane = new JScrollPane();
        fontList = new JList();
        fontStyleLabel = new JLabel();
        styleField = new JTextField();
        styleScrollPane = new JScrollPane();
        styleList = new JList();
        sizeLabel = new JLabel();
        sizeField = new JTextField();
        sizeScrollPane = new JScrollPane();
        sizeList = new JList();
        fontColorLabel = new JLabel();
        fontColorButton = new ForegroundColorButton(this);
        backgroundColorLabel = new JLabel();
        backgroundColorButton = new BackgroundColorButton(this);
        effectPanel = new JPanel();
        superscriptCheck = new JCheckBox();
        subscriptCheck = new JCheckBox();
        strikeThroughCheck = new JCheckBox();
        underlineCheck = new JCheckBox();
        previewPanel = new JPanel();
        previewBorderPanel = new JPanel();
        previewLabel = new JLabel();
        buttonPanel = new JPanel();
        okButton = new JButton();
        cancelButton = new JButton();

        // Clicking the title bar's close box has no built-in effect. The WindowCloseListener added
        // just below is the window-close handling registered here.
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        setTitle("Font");
        setName("Form");
        // The layouts below use many fixed pixel sizes, and resizing is turned off to match them.
        setResizable(false);
        addWindowListener(new WindowCloseListener(this));

        backPanel.setName("backPanel");

        mainPanel.setName("mainPanel");
        mainPanel.setOpaque(false);

        // The titled border wraps a 1-pixel empty border, so only the bold title text is drawn and
        // no frame line appears.
        fontPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1), "Font:", TitledBorder.LEADING, TitledBorder.TOP, new Font("Tahoma", Font.BOLD, 11), new Color(0, 0, 0)));
        fontPanel.setName("jPanel3");
        fontPanel.setOpaque(false);

        fontLabel.setText("Font:");
        fontLabel.setName("jLabel1");

        fontNameField.setName("nameText");
        // Each key release in the name field selects the font list entry that matches the typed
        // text.
        fontNameField.addKeyListener(new FontNameKeyListener(this));

        fontScrollPane.setName("jScrollPane1");

        fontList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        fontList.setName("nameList");
        fontScrollPane.setViewportView(fontList);

        fontStyleLabel.setText("Font style:");
        fontStyleLabel.setName("jLabel2");

        // The style field cannot be typed into. Its background is set to white so it still looks
        // like the editable name and size fields.
        styleField.setBackground(new Color(255, 255, 255));
        styleField.setEditable(false);
        styleField.setName("styleText");
        styleField.addKeyListener(new NoOpKeyListener());

        styleScrollPane.setName("jScrollPane2");

        // updatePreview treats indexes 1, 2 and 3 of this model as bold, italic and bold italic.
        // Any other index renders plain text.
        styleList.setModel(new FontStyleListModel());
        styleList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        styleList.setName("styleList");
        styleScrollPane.setViewportView(styleList);

        sizeLabel.setText("Size:");
        sizeLabel.setName("jLabel5");

        sizeField.setName("sizeText");
        // Each key release in the size field tries to select the same number in the size list.
        sizeField.addKeyListener(new FontSizeKeyListener(this));

        sizeScrollPane.setName("jScrollPane3");

        sizeList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        sizeList.setName("sizeList");
        sizeScrollPane.setViewportView(sizeList);

        fontColorLabel.setText("Font Color:");
        fontColorLabel.setName("jLabel3");

        fontColorButton.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
        fontColorButton.setContentAreaFilled(false);
        fontColorButton.setName("fColorButton");
        // Both color buttons receive the dialog itself, so their listeners work on the dialog's
        // state.
        fontColorButton.addActionListener(new FontColorListener(this));

        backgroundColorLabel.setText("Background Color:");
        backgroundColorLabel.setName("bColorLabel");

        backgroundColorButton.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        backgroundColorButton.setContentAreaFilled(false);
        backgroundColorButton.setName("bColorButton");
        backgroundColorButton.addActionListener(new HighlightColorListener(this));

        effectPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1), "Effects", TitledBorder.LEADING, TitledBorder.TOP, new Font("Tahoma", Font.BOLD, 11), new Color(0, 0, 0)));
        effectPanel.setName("effectPanel");
        effectPanel.setOpaque(false);

        superscriptCheck.setText("Superscript");
        superscriptCheck.setName("superCheck");
        superscriptCheck.setOpaque(false);
        superscriptCheck.addItemListener(new SuperscriptCheckListener(this));

        subscriptCheck.setText("Subscript");
        subscriptCheck.setName("subCheck");
        subscriptCheck.setOpaque(false);
        subscriptCheck.addItemListener(new SubscriptCheckListener(this));

        strikeThroughCheck.setText("Strikethrough");
        strikeThroughCheck.setName("strikeCheck");
        strikeThroughCheck.setOpaque(false);
        strikeThroughCheck.addItemListener(new StrikethroughCheckListener(this));

        underlineCheck.setText("Underline");
        underlineCheck.setName("underCheck");
        underlineCheck.setOpaque(false);
        underlineCheck.addItemListener(new UnderlineCheckListener(this));

        GroupLayout effectPanelLayout = new GroupLayout(effectPanel);
        effectPanel.setLayout(effectPanelLayout);
        // The effects are laid out as a two-by-two grid. Superscript and subscript form the left
        // column and underline and strikethrough the right, with an 18-pixel gap between the
        // columns.
        effectPanelLayout.setHorizontalGroup(effectPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(effectPanelLayout.createSequentialGroup().addContainerGap().addGroup(effectPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(superscriptCheck).addComponent(subscriptCheck)).addGap(18, 18, 18).addGroup(effectPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(underlineCheck).addComponent(strikeThroughCheck)).addContainerGap(169, Short.MAX_VALUE)));
        // Rows pair superscript with strikethrough and subscript with underline, aligned on their
        // text baselines.
        effectPanelLayout.setVerticalGroup(effectPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(effectPanelLayout.createSequentialGroup().addGroup(effectPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(superscriptCheck).addComponent(strikeThroughCheck)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(effectPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(subscriptCheck).addComponent(underlineCheck)).addContainerGap(6, Short.MAX_VALUE)));


        previewPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1), "Preview", TitledBorder.LEADING, TitledBorder.TOP, new Font("Tahoma", Font.BOLD, 11), new Color(0, 0, 0)));
        previewPanel.setName("previewPanel");
        previewPanel.setOpaque(false);

        previewBorderPanel.setBackground(new Color(255, 255, 255));
        previewBorderPanel.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        previewBorderPanel.setName("jPanel6");

        previewLabel.setBackground(new Color(255, 255, 255));
        previewLabel.setHorizontalAlignment(SwingConstants.CENTER);
        previewLabel.setToolTipText("Preview");
        previewLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        previewLabel.setName("label");
        previewLabel.setOpaque(true);

        GroupLayout previewBorderPanelLayout = new GroupLayout(previewBorderPanel);
        previewBorderPanel.setLayout(previewBorderPanelLayout);
        // The preview label has a fixed size of 276 by 46 pixels and is inset 41 pixels from the
        // left of its bordered white panel.
        previewBorderPanelLayout.setHorizontalGroup(previewBorderPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(previewBorderPanelLayout.createSequentialGroup().addGap(41, 41, 41).addComponent(previewLabel, GroupLayout.PREFERRED_SIZE, 276, GroupLayout.PREFERRED_SIZE).addContainerGap(44, Short.MAX_VALUE)));
        previewBorderPanelLayout.setVerticalGroup(previewBorderPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(previewBorderPanelLayout.createSequentialGroup().addContainerGap().addComponent(previewLabel, GroupLayout.PREFERRED_SIZE, 46, GroupLayout.PREFERRED_SIZE).addContainerGap()));

        GroupLayout previewPanelLayout = new GroupLayout(previewPanel);
        previewPanel.setLayout(previewPanelLayout);
        previewPanelLayout.setHorizontalGroup(previewPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(previewBorderPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        previewPanelLayout.setVerticalGroup(previewPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(previewBorderPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));


        GroupLayout fontPanelLayout = new GroupLayout(fontPanel);
        fontPanel.setLayout(fontPanelLayout);
        // Horizontally, the name, style and size controls form three columns. The font color label
        // and button sit under the name column and the background color controls under the style
        // column, while the effects and preview panels span the full width.
        fontPanelLayout.setHorizontalGroup(
           fontPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
           .addGroup(GroupLayout.Alignment.TRAILING, fontPanelLayout.createSequentialGroup()
               .addGroup(fontPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                   .addComponent(effectPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                   .addGroup(GroupLayout.Alignment.LEADING, fontPanelLayout.createSequentialGroup()
                       .addContainerGap()
                       .addGroup(fontPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                           .addGroup(fontPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                               .addComponent(fontLabel)
                               .addComponent(fontNameField, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 147, GroupLayout.PREFERRED_SIZE))
                           .addGroup(fontPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                               .addComponent(fontColorLabel)
                               .addComponent(fontScrollPane, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)
                               .addComponent(fontColorButton, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)))
                       .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                       .addGroup(fontPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                           .addGroup(fontPanelLayout.createSequentialGroup()
                               .addGroup(fontPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                   .addGroup(fontPanelLayout.createSequentialGroup()
                                       .addGroup(fontPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                           .addGroup(fontPanelLayout.createSequentialGroup()
                                               .addGap(7, 7, 7)
                                               .addComponent(styleScrollPane, GroupLayout.DEFAULT_SIZE, 105, Short.MAX_VALUE))
                                           .addComponent(styleField, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE))
                                       .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED))
                                   .addGroup(fontPanelLayout.createSequentialGroup()
                                       .addComponent(fontStyleLabel)
                                       .addGap(66, 66, 66))
                                       )
                               .addGroup(fontPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                   .addComponent(sizeLabel)
                                   .addGroup(fontPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                       .addComponent(sizeField, GroupLayout.PREFERRED_SIZE, 82, GroupLayout.PREFERRED_SIZE)
                                       .addComponent(sizeScrollPane, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)))
                               .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 10, GroupLayout.PREFERRED_SIZE))
                           .addGroup(fontPanelLayout.createSequentialGroup()
                               .addGroup(fontPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                   .addComponent(backgroundColorButton, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                                   .addComponent(backgroundColorLabel, GroupLayout.Alignment.LEADING))
                               .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 112, GroupLayout.PREFERRED_SIZE))))
                   .addComponent(previewPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
               .addGap(2, 2, 2))
        );
        // Vertically, the rows run top to bottom: labels, text fields, lists (the font list fixed
        // at 90 pixels), color controls, the 76-pixel effects panel and the preview panel. A
        // stretchy gap at the top pushes the whole block down.
        fontPanelLayout.setVerticalGroup(
           fontPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
           .addGroup(fontPanelLayout.createSequentialGroup()
               .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .addGroup(fontPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                   .addComponent(fontLabel)
                   .addComponent(fontStyleLabel)
                   .addComponent(sizeLabel))
               .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
               .addGroup(fontPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                   .addComponent(fontNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                   .addComponent(styleField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                   .addComponent(sizeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
               .addGap(1, 1, 1)
               .addGroup(fontPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                   .addGroup(fontPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                       .addComponent(styleScrollPane, GroupLayout.Alignment.LEADING, 0, 0, Short.MAX_VALUE)
                       .addComponent(sizeScrollPane, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 82, GroupLayout.PREFERRED_SIZE))
                   .addComponent(fontScrollPane, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE))
               .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
               .addGroup(fontPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                   .addGroup(fontPanelLayout.createSequentialGroup()
                       .addComponent(fontColorLabel)
                       .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                       .addGroup(fontPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                           .addComponent(fontColorButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                           .addComponent(backgroundColorButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)))
                   .addComponent(backgroundColorLabel))
               .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
               .addComponent(effectPanel, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)
               .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
               .addComponent(previewPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        // The font panel keeps its preferred size and sits against the left edge, with a stretchy
        // gap taking up any spare width.
        mainPanelLayout.setHorizontalGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(mainPanelLayout.createSequentialGroup().addContainerGap().addComponent(fontPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // A stretchy gap above the font panel keeps it at the bottom of the main panel.
        mainPanelLayout.setVerticalGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(mainPanelLayout.createSequentialGroup().addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(fontPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));

        // Equal 34-pixel minimum and maximum heights pin the button row's height while its width
        // can grow.
        buttonPanel.setMaximumSize(new Dimension(32767, 34));
        buttonPanel.setMinimumSize(new Dimension(100, 34));
        buttonPanel.setName("buttonPanel");
        buttonPanel.setOpaque(false);

        okButton.setText("Ok");
        okButton.setName("okButton");
        okButton.addActionListener(new ParagraphOkListener(this));

        cancelButton.setText("Cancel");
        cancelButton.setName("cancelButton");
        cancelButton.addActionListener(new CancelAction(this));

        GroupLayout buttonPanelLayout = new GroupLayout(buttonPanel);
        buttonPanel.setLayout(buttonPanelLayout);
        // A stretchy gap of at least 226 pixels pushes both 73-pixel buttons to the right, leaving
        // 27 pixels after Cancel.
        buttonPanelLayout.setHorizontalGroup(
        		buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        		.addGroup(GroupLayout.Alignment.TRAILING, buttonPanelLayout.createSequentialGroup().addContainerGap(226, Short.MAX_VALUE).addComponent(okButton, GroupLayout.PREFERRED_SIZE, 73, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, 73, GroupLayout.PREFERRED_SIZE).addGap(27, 27, 27))
        );
        buttonPanelLayout.setVerticalGroup(
        		buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        		.addGroup(buttonPanelLayout.createSequentialGroup()
        			      .addContainerGap()
        			      .addGroup(buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
							      .addComponent(cancelButton)
							      .addComponent(okButton))
							      .addContainerGap(20, Short.MAX_VALUE))
        );

        GroupLayout backPanelLayout = new GroupLayout(backPanel);
        backPanel.setLayout(backPanelLayout);
        backPanelLayout.setHorizontalGroup(backPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(mainPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(buttonPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        // The main panel takes any extra height (preferred 407), and the button panel stays at its
        // preferred height below it.
        backPanelLayout.setVerticalGroup(backPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, backPanelLayout.createSequentialGroup().addComponent(mainPanel, GroupLayout.DEFAULT_SIZE, 407, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(buttonPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));


        getContentPane().add(backPanel, BorderLayout.CENTER);
        // pack runs only after every layout is installed, because it sizes the window from the
        // preferred sizes those layouts report.
        pack();

    	colorChooser = new ColorChooserDialog(this, "Select a color");

    	//
    	// Set up the single selection groups
    	//
    	scriptGroup = new SingleSelectionGroup();
    	// Each pair is added to its own group right after both check boxes exist, and before the
    	// dialog is shown.
    	scriptGroup.add(superscriptCheck);
    	scriptGroup.add(subscriptCheck);

    	decorationGroup = new SingleSelectionGroup();
    	decorationGroup.add(underlineCheck);
    	decorationGroup.add(strikeThroughCheck);

    	// The font list holds the installed family names as plain strings, so FontNameKeyListener
    	// finds an entry only when the typed text matches a name exactly.
    	String[] fontNames = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();

    	fontList.setListData(fontNames);

    	fontList.getSelectionModel().addListSelectionListener(new HighlightSelectionListener(this));

		styleList.getSelectionModel().addListSelectionListener(new HighlightSelectionListener(this, styleList, styleField));
		// The sizes are Integer objects, so the Integer that FontSizeKeyListener parses matches by
		// equals. For example, typing 14 selects index 5, while 13 has no entry and so no size
		// stays selected.
		Integer[] sizes = new Integer[]{ new Integer(8), new Integer(9), new Integer(10), new Integer(11), new Integer(12), new Integer(14), new Integer(16), new Integer(18), new Integer(20), new Integer(22), new Integer(24), new Integer(26), new Integer(28), new Integer(36), new Integer(48), new Integer(72)};
		sizeList.setListData(sizes);
		sizeList.getSelectionModel().addListSelectionListener(new HighlightSelectionListener(this, sizeList, sizeField));

    	// The dialog is centred over the parent only when the parent exists and is visible.
    	// Passing null makes Swing centre it on the screen.
    	setLocationRelativeTo((parent != null && parent.isVisible()) ? parent : null);
    	cancelButton.requestFocus();

    	//
    	// Make sure escape closes the dialog.
    	//
        getRootPane().getActionMap().put("CLOSE", new CloseAction(this, "close"));
        // The WHEN_IN_FOCUSED_WINDOW map fires the CLOSE action whichever control in the dialog
        // has focus. The key string must match the ActionMap entry above.
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "CLOSE");
    }



    /**
     * Rebuilds the preview label's HTML from the current control and field state, nesting spans
     * from the inside out: effects, then style, then colors, then font family and size. For
     * example, with text Arial, only underline checked and style index 1, the result is a bold
     * span around an underline span around Arial, wrapped in the family and size span.
     */
    public final void updatePreview()
    {
    	// The name field supplies the sample text unless previewText overrides it.
    	String text = fontNameField.getText();

    	if(previewText != null)
    		text = previewText;


    	String str;

    	// Each checked effect adds its own span around what has been built so far. So if both
    	// underline and strikethrough are checked, the underline span ends up innermost.
    	if(underlineCheck.isSelected())
    		text = "<span style=\"text-decoration:underline;\">" + text + "</span>";

    	if(strikeThroughCheck.isSelected())
    		text = "<span style=\"text-decoration:line-through;\">" + text + "</span>";

    	if(superscriptCheck.isSelected())
    		text = "<span style=\"vertical-align: super;\">" + text + "</span>";

    	if(subscriptCheck.isSelected())
    		text = "<span style=\"vertical-align: sub;\">" + text + "</span>";

    	// A selected index of -1 (nothing selected) falls to default, the same as any index
    	// outside 1 to 3.
    	switch(styleList.getSelectedIndex())
    	{
    	case 1://BOLD
    		str = "<span style=\"font-weight: bold;\">" + text + "</span>";
    		break;
    	case 2://ITALIC
    		str = "<span style=\"font-style: italic;\">" + text + "</span>";
    		break;
    	case 3://BOLD-ITALIC
    		str = "<span style=\"font-style: italic; font-weight: bold;\">" + text + "</span>";
    		break;
    	default:
    		str = "<span>" + text + "</span>";
    		break;
    	}

    	// The color spans wrap the style span, so the color applies to the whole styled text.
    	// GdMatApp.formatColor supplies the CSS color value.
    	if(fontColor != null)
    	{
    		str = "<span style=\"color: " + GdMatApp.formatColor(fontColor) + ";\">" + str + "</span>";
    	}

    	if(backgroundColor != null)
    	{
    		str = "<span style=\"background-color: " + GdMatApp.formatColor(backgroundColor) + ";\">" + str + "</span>";
    	}

    	// 12 is both the fallback size and the value written back when parsing fails. For example,
    	// with the field holding abc or nothing, the preview uses 12px and the field then shows
    	// 12.
    	int size = 12;

    	try
    	{
    		size = Integer.parseInt(sizeField.getText());
    	}
    	catch(Exception ex)
    	{
    		sizeField.setText(""+size);
    	}

        // The outermost span carries family and size. For example, Arial with the field at 14
        // produces font-family: 'Arial'; font-size: 14px.
        String styled = "<span style=\"font-family: '" + fontNameField.getText() + "'; font-size: " + size + "px;\">" + str + "</span>";

        // This pair of non-breaking spaces, one raised and one lowered, goes on both sides of the
        // text, so the rendered line always holds raised and lowered content, whichever effect is
        // chosen.
        String superscriptSpacer = "<span style=\"vertical-align: super;\">&nbsp;</span><span style=\"vertical-align: sub;\">&nbsp;</span>";

        // The html prefix makes the JLabel render the string as HTML rather than as literal text.
        previewLabel.setText("<html><body>" + superscriptSpacer+ styled + superscriptSpacer + "</body></html>");

    }


    /**
     * The caller's result code is stored before the window is hidden and disposed, so code that
     * resumes after the modal dialog returns can read returnStatus.
     */
    final void close(final int result)
    {
    	this.returnStatus = result;
        this.setVisible(false);
        this.dispose();
    }

    /**
     * Returns the typed size only when it parses as an int and differs from initialSize, and null
     * otherwise. With initialSize 12, the text 14 gives 14, while 12, abc or empty text give null.
     */
    public final Integer getSizeIfChanged()
    {
    	String sizeText = this.sizeField.getText();

    	int newSize;

    	try
    	{
    		newSize = Integer.parseInt(sizeText);
    	}
    	catch(Exception ex)
    	{
    		return null;
    	}

    	if(initialSize == newSize)
    		return null;

    	return newSize;
    }
}
