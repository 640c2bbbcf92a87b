/*
 * Builds and runs a modal Swing dialog for formatting a text box: background and border colour,
 * border width, box size, stacking layer, rotation, flips and opacity. The constructor creates the
 * widgets, lays them out with GroupLayout and gives each one a small listener object that receives
 * this dialog, so those listeners can read and write the dialog's package-visible fields and
 * controls. Chosen values live in plain fields. The setters change a field and then fire a named
 * property change, so the dialog's own property listener and any outside listener can react. The
 * dialog ends through closeWithResult, which records a status code, hides the window and disposes
 * it.
 */
package soft.app.gdmat;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.KeyEvent;

import javax.accessibility.Accessible;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;
import javax.swing.plaf.basic.ComboPopup;

/**
 * Modal format dialog whose public fields expose the chosen values, and whose returnStatus tells
 * the caller how it was closed.
 */
public final class TextBoxFormatDialog extends JDialog {

    /**
     * Box size recorded by setBoxWidth and setBoxHeight; each stays -1 until its setter runs,
     * independent of the width and height spinners.
     */
    int originalWidth = -1;
    int originalHeight = -1;
    /**
     * Status code stored by closeWithResult; it stays -1 until that method is called.
     */
    public int returnStatus = -1;
    public boolean applied = false;
    boolean init = false;
    /**
     * Null when the field is declared; the constructor sets it to white in its last steps, after
     * every listener has been attached.
     */
    public Color backgroundColor = null;
    public Color borderColor = null;
    /**
     * Change it through setBorderWidth so a property change is fired; a direct write to the field
     * fires nothing.
     */
    public int borderWidth = 0;
    public double rotation = 0;
    public boolean sameAsCanvas = true;
    /**
     * Shared colour picker, created near the end of the constructor with this dialog as its owner,
     * so it is still unassigned while the widgets and listeners are being built.
     */
    final ColorChooserDialog colorChooser;
    /**
     * Text box editor passed to the constructor; package-visible, so listener classes in this
     * package can reach it through the dialog.
     */
    TextBoxEditor editor = null;
    public boolean rotate90Clockwise = false; // 90 degrees clockwise
    public boolean rotate90CounterClockwise = false; // 90 degrees counter-clockwise
    public boolean flipHorizontal = false; // horizontal flip
    public boolean flipVertical = false; // vertical flip
    /**
     * Angle dial placed inside the combo popup; stays null if the combo UI does not expose a
     * ComboPopup as its first accessible child.
     */
    AngleDial previewPanel;
    /**
     * Percentage in the transparency slider's 0 to 100 range; starts at 100, matching the slider's
     * initial value and its "100%" label.
     */
    public int opacity = 100;
    JComboBox angleCombo;
    /**
     * Custom editor installed in angleCombo, so typed angles are entered through it rather than
     * the combo's default text editor.
     */
    private DegreeEditor angleEdit;
    JSlider angleSlider;
    JButton backColorButton;
    private JLabel backColorLabel;
    private JPanel backPanel;
    private JPanel borderPanel;
    private JButton borderColorButton;
    private JLabel borderColorLabel;
    private JLabel borderWidthLabel;
    JSpinner borderWidthSpinner;
    private JPanel buttonPanel;
    JCheckBox counterClockwiseCheck;
    private JButton cancelButton;
    JCheckBox clockwiseCheck;
    private JPanel colorTab;
    private JLabel rotateLabel;
    JCheckBox horizontalFlipCheck;
    private JLabel heightLabel;
    JSpinner heightSpinner;
    private JLabel zindexInfoLabel;
    private JSeparator sizeSeparator;
    private JSeparator backSeparator;
    private JSeparator borderSeparator;
    private JSeparator rotateSeparator;
    private JPanel mainPanel;
    JButton okButton;
    public JCheckBox transparentCheck;
    private JLabel borderPxLabel;
    private JLabel widthPxLabel;
    private JLabel heightPxLabel;
    private JButton resetAllButton;
    private JButton resetRotateButton;
    private JButton resetSizeButton;
    private JPanel rotatePanel;
    private JLabel rotationLabel;
    public JCheckBox sameAsCanvasCheck;
    private JPanel sizePanel;
    private JPanel sizeTab;
    private JTabbedPane tabPane;
    private JLabel transparencyLabel;
    /**
     * The slider and its percent label are package-visible, so listener classes in this package
     * can read and update them.
     */
    JSlider transparencySlider;
    JLabel transparencyValue;
    JCheckBox verticalFlipCheck;
    JSpinner widthSpinner;
    private JLabel widthLabel;
    private JLabel zindexLabel;
    /**
     * Public, so callers can read or preset the layer directly; getBoxLayer returns its current
     * value.
     */
    public JSpinner layerSpinner;

    /**
     * The true flag passed to super makes the dialog modal, so showing it blocks the caller until
     * it is hidden. Widgets are created first, then configured and laid out, then the combo popup
     * is swapped and the button order adjusted per platform. Every listener receives this dialog
     * while it is still being built, before colorChooser and backgroundColor are assigned.
     */
    public TextBoxFormatDialog(Frame parent, TextBoxEditor c) {
        super(parent, true);
        setIconImage(GdMatApp.getIcon().getImage());
        editor = c;

        // Every widget is created before any is configured, so the configuration and layout code
        // below can refer to any of them.
        tabPane = new JTabbedPane();
        sizeTab = new JPanel();
        resetSizeButton = new JButton();
        angleSlider = new JSlider();
        transparencyLabel = new JLabel();
        transparencySlider = new JSlider();
        transparencyValue = new JLabel();
        angleEdit = new DegreeEditor();
        rotatePanel = new JPanel();
        rotationLabel = new JLabel();
        angleCombo = new JComboBox();
        rotateLabel = new JLabel();
        clockwiseCheck = new JCheckBox();
        counterClockwiseCheck = new JCheckBox();
        horizontalFlipCheck = new JCheckBox();
        verticalFlipCheck = new JCheckBox();
        rotateSeparator = new JSeparator();
        resetRotateButton = new JButton();
        mainPanel = new GradientBackdropPanel();
        colorTab = new JPanel();
        sizePanel = new JPanel();
        widthLabel = new JLabel();
        zindexLabel = new JLabel();
        layerSpinner = new JSpinner();
        widthSpinner = new JSpinner();
        widthPxLabel = new JLabel();
        heightLabel = new JLabel();
        heightSpinner = new JSpinner();
        heightPxLabel = new JLabel();
        sizeSeparator = new JSeparator();
        zindexInfoLabel = new JLabel();
        backPanel = new JPanel();
        backColorLabel = new JLabel();
        backColorButton = new ColorSwatchButton(this);
        sameAsCanvasCheck = new JCheckBox();
        transparentCheck = new JCheckBox();
        backSeparator = new JSeparator();
        borderPanel = new JPanel();
        borderColorLabel = new JLabel();
        borderColorButton = new AltColorSwatchButton(this);
        borderWidthLabel = new JLabel();
        borderWidthSpinner = new JSpinner();
        borderPxLabel = new JLabel();
        borderSeparator = new JSeparator();
        buttonPanel = new JPanel();
        okButton = new JButton();
        cancelButton = new JButton();
        resetAllButton = new JButton();

        tabPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
        tabPane.setName("tabPane"); // NOI18N

        sizeTab.setName("sizeTab"); // NOI18N
        sizeTab.setOpaque(false);

        resetSizeButton.setMnemonic('R');
        resetSizeButton.setText("Reset");
        resetSizeButton.setName("resetButton2"); // NOI18N
        resetSizeButton.setPreferredSize(new java.awt.Dimension(73, 23));
        resetSizeButton.addActionListener(new ResetSizeListener(this));

        // The Size tab holds only its reset button, which ends up at the lower left: a stretchable
        // gap of preferred 348 px sits above it and one of preferred 329 px to its right.
        GroupLayout sizeTabLayout = new GroupLayout(sizeTab);
        sizeTab.setLayout(sizeTabLayout);
        sizeTabLayout.setHorizontalGroup(
                sizeTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(sizeTabLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(resetSizeButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(329, Short.MAX_VALUE))
                );
        sizeTabLayout.setVerticalGroup(
                sizeTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, sizeTabLayout.createSequentialGroup()
                .addContainerGap(348, Short.MAX_VALUE)
                .addComponent(resetSizeButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
                );

        tabPane.addTab("Size", sizeTab);

        // A range of -360 to 360 covers a full turn each way. The start value of 0 matches the
        // first preset in angleCombo.
        angleSlider.setMaximum(360);
        angleSlider.setMinimum(-360);
        angleSlider.setPaintTicks(true);
        angleSlider.setValue(0);
        angleSlider.setName("angleSlider"); // NOI18N
        angleSlider.addChangeListener(new AngleSliderListener(this));

        transparencyLabel.setText("Transparency:");
        transparencyLabel.setName("transLabel"); // NOI18N

        // The default JSlider range of 0 to 100 is kept, so major ticks fall at 0, 50 and 100 and
        // minor ticks every 10. The start value of 100 agrees with the opacity field and the
        // "100%" label.
        transparencySlider.setMajorTickSpacing(50);
        transparencySlider.setMinorTickSpacing(10);
        transparencySlider.setPaintTicks(true);
        transparencySlider.setValue(100);
        transparencySlider.setCursor(new Cursor(Cursor.HAND_CURSOR));
        transparencySlider.setName("transSlider"); // NOI18N
        transparencySlider.setOpaque(false);
        transparencySlider.addChangeListener(new TransparencyListener(this));

        // Right alignment keeps the percent text against its trailing edge as the number of digits
        // changes, for example from "100%" to "5%".
        transparencyValue.setHorizontalAlignment(SwingConstants.RIGHT);
        transparencyValue.setText("100%");
        transparencyValue.setName("transValue"); // NOI18N

        angleEdit.setName("angleEdit"); // NOI18N
        angleEdit.addFocusListener(new AngleEditFocusListener(this));

        // An empty 1 px border under the title gives a bold heading with no drawn frame; the black
        // 1 px separator at the panel's bottom is the only divider line.
        rotatePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1), "Rotation", TitledBorder.LEADING, TitledBorder.TOP, new Font("Tahoma", Font.BOLD, 11), new Color(0, 0, 0))); // NOI18N
        rotatePanel.setName("rotatePanel"); // NOI18N
        rotatePanel.setOpaque(false);

        rotationLabel.setText("Enter Angle or Choose:");
        rotationLabel.setName("rotationLabel"); // NOI18N

        // Editable, so the user can type any angle through the DegreeEditor as well as pick a
        // preset.
        angleCombo.setEditable(true);
        // Fifteen Double presets: 0 up to 180 in the listed steps, then -150 back up to -30, with
        // 0 appearing both first and last.
        angleCombo.setModel(new DefaultComboBoxModel<Double>(new Double[]{0D, 30D, 45D, 60D, 90D, 120D, 150D, 180D, -150D, -120D, -90D, -60D, -45D, -30D, 0D}));
        angleCombo.setEditor(angleEdit);
        angleCombo.setName("angleCombo"); // NOI18N
        // An item listener is notified of selection and deselection as the chosen entry changes,
        // whether it is picked from the list or committed from the editor.
        angleCombo.addItemListener(new AngleComboListener(this));

        rotateLabel.setText("Rotate:");
        rotateLabel.setName("flipLabel"); // NOI18N

        clockwiseCheck.setText("90\u00b0 Clockwise");
        clockwiseCheck.setName("clockwiseCheck"); // NOI18N
        clockwiseCheck.setOpaque(false);
        clockwiseCheck.addItemListener(new ClockwiseListener(this));

        counterClockwiseCheck.setText("90\u00b0 Counter-Clockwise");
        counterClockwiseCheck.setName("cClockwiseCheck"); // NOI18N
        counterClockwiseCheck.setOpaque(false);
        counterClockwiseCheck.addItemListener(new CounterClockwiseListener(this));

        horizontalFlipCheck.setText("Flip Horizontally");
        horizontalFlipCheck.setName("hFlipCheck"); // NOI18N
        horizontalFlipCheck.setOpaque(false);
        horizontalFlipCheck.addItemListener(new HorizontalFlipListener(this));

        verticalFlipCheck.setText("Flip Vertically");
        verticalFlipCheck.setName("vFlipCheck"); // NOI18N
        verticalFlipCheck.setOpaque(false);
        verticalFlipCheck.addItemListener(new VerticalFlipListener(this));

        rotateSeparator.setBackground(new Color(0, 0, 0));
        rotateSeparator.setForeground(new Color(0, 0, 0));
        rotateSeparator.setName("jSeparator9"); // NOI18N

        // Rotation layout: the "Rotate:" label, a column of the four check boxes, then a column
        // with the angle label above a 68 px combo, and a 1 px separator across the full width at
        // the bottom.
        GroupLayout rotatePanelLayout = new GroupLayout(rotatePanel);
        rotatePanel.setLayout(rotatePanelLayout);
        rotatePanelLayout.setHorizontalGroup(
                rotatePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(rotateSeparator, GroupLayout.DEFAULT_SIZE, 382, Short.MAX_VALUE)
                .addGroup(rotatePanelLayout.createSequentialGroup()
                .addGap(27, 27, 27)
                .addComponent(rotateLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(rotatePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(verticalFlipCheck)
                .addComponent(horizontalFlipCheck)
                .addComponent(counterClockwiseCheck)
                .addComponent(clockwiseCheck))
                .addGap(18, 18, 18)
                .addGroup(rotatePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(angleCombo, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE)
                .addComponent(rotationLabel))
                .addContainerGap(47, Short.MAX_VALUE))
                );
        rotatePanelLayout.setVerticalGroup(
                rotatePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, rotatePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(rotatePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(rotatePanelLayout.createSequentialGroup()
                .addGroup(rotatePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(rotateLabel)
                .addComponent(clockwiseCheck))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(counterClockwiseCheck)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(horizontalFlipCheck)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(verticalFlipCheck))
                .addGroup(rotatePanelLayout.createSequentialGroup()
                .addComponent(rotationLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(angleCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 22, Short.MAX_VALUE)
                .addComponent(rotateSeparator, GroupLayout.PREFERRED_SIZE, 1, GroupLayout.PREFERRED_SIZE))
                );

        resetRotateButton.setMnemonic('R');
        resetRotateButton.setText("Reset");
        resetRotateButton.setName("resetButton1"); // NOI18N
        resetRotateButton.setPreferredSize(new java.awt.Dimension(73, 23));
        resetRotateButton.addActionListener(new ResetRotationListener(this));

        // Closing from the title bar does nothing by itself; window events go to the
        // DialogWindowListener added below, which decides what closing means.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Format Text Box");
        setName("Form");
        // Not resizable, so the size computed by pack() below is the final size.
        setResizable(false);
        addWindowListener(new DialogWindowListener(this));

        mainPanel.setBackground(new Color(255, 255, 255));
        // No bottom inset, so the 50 px button panel sits directly on the dialog's lower edge.
        mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        mainPanel.setName("mainPanel"); // NOI18N
        mainPanel.setLayout(new BorderLayout());

        colorTab.setName("colorTab"); // NOI18N
        colorTab.setOpaque(false);

        sizePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1), "Box Size", TitledBorder.LEADING, TitledBorder.TOP, new Font("Tahoma", Font.BOLD, 11), new Color(0, 0, 0))); // NOI18N
        sizePanel.setName("sizePanel"); // NOI18N
        sizePanel.setOpaque(false);

        widthLabel.setText("Width:");
        widthLabel.setName("widthabel"); // NOI18N

        zindexLabel.setText("Z-Index:");
        zindexLabel.setName("zindexLabel"); // NOI18N

        // No minimum and a maximum of 399 with step 1: the layer may go as far negative as an
        // Integer allows, but never above 399. ModifiedChangeListener is told about each change.
        layerSpinner.setModel(new SpinnerNumberModel(0, null, 399, 1));
        layerSpinner.setName("zindexSpinner"); // NOI18N
        layerSpinner.addChangeListener(new ModifiedChangeListener(this));

        // Minimum 0 and no maximum, so widths cannot go negative. The value starts at 0 until a
        // caller or listener sets it.
        widthSpinner.setModel(new SpinnerNumberModel(0, 0, null, 1));
        widthSpinner.setName("widthSpinner"); // NOI18N
        widthSpinner.addChangeListener(new WidthChangeListener(this));

        widthPxLabel.setText("px");
        widthPxLabel.setName("pxLabel1"); // NOI18N

        heightLabel.setText("Height:");
        heightLabel.setName("heightLabel"); // NOI18N

        // Same bounds as the width spinner: at least 0, no upper limit, step 1.
        heightSpinner.setModel(new SpinnerNumberModel(0, 0, null, 1));
        heightSpinner.setName("heightSpinner"); // NOI18N
        heightSpinner.addChangeListener(new HeightChangeListener(this));

        heightPxLabel.setText("px");
        heightPxLabel.setName("pxLabel2"); // NOI18N

        sizeSeparator.setBackground(new Color(0, 0, 0));
        sizeSeparator.setForeground(new Color(0, 0, 0));
        sizeSeparator.setName("jSeparator2"); // NOI18N

        // getResource returns null when this image is not on the classpath, and ImageIcon then
        // throws, so the dialog cannot be built without the file.
        zindexInfoLabel.setIcon(new ImageIcon(getClass().getResource("/ih/soft/app/gui/resources/info.png"))); // NOI18N
        zindexInfoLabel.setText("Higher value will bring box to front level");
        zindexInfoLabel.setName("jLabel1"); // NOI18N

        // Size layout: the width and height row, with 76 px spinners and "px" labels, sits above
        // the z-index row with its 60 px spinner and info label. The rows are 18 px apart, and a
        // stretchable gap pushes the 1 px separator to the bottom.
        GroupLayout sizePanelLayout = new GroupLayout(sizePanel);
        sizePanel.setLayout(sizePanelLayout);
        sizePanelLayout.setHorizontalGroup(
                sizePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(sizeSeparator, GroupLayout.DEFAULT_SIZE, 411, Short.MAX_VALUE)
                .addGroup(sizePanelLayout.createSequentialGroup()
                .addGap(23, 23, 23)
                .addGroup(sizePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(sizePanelLayout.createSequentialGroup()
                .addComponent(zindexLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(layerSpinner, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(zindexInfoLabel))
                .addGroup(sizePanelLayout.createSequentialGroup()
                .addComponent(widthLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(widthSpinner, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(widthPxLabel)
                .addGap(18, 18, 18)
                .addComponent(heightLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(heightSpinner, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(heightPxLabel)))
                .addContainerGap(62, Short.MAX_VALUE))
                );
        sizePanelLayout.setVerticalGroup(
                sizePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, sizePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(sizePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(widthLabel)
                .addComponent(widthSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(widthPxLabel)
                .addComponent(heightLabel)
                .addComponent(heightSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(heightPxLabel))
                .addGap(18, 18, 18)
                .addGroup(sizePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(zindexLabel)
                .addComponent(layerSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(zindexInfoLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 21, Short.MAX_VALUE)
                .addComponent(sizeSeparator, GroupLayout.PREFERRED_SIZE, 1, GroupLayout.PREFERRED_SIZE))
                );

        backPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1), "Box Background", TitledBorder.LEADING, TitledBorder.TOP, new Font("Tahoma", Font.BOLD, 11), new Color(0, 0, 0))); // NOI18N
        backPanel.setName("backPanel"); // NOI18N
        backPanel.setOpaque(false);

        backColorLabel.setText("Box Background Color:");
        backColorLabel.setName("backColorLabel"); // NOI18N

        // Not focusable, so clicking the colour swatch does not move keyboard focus away from the
        // control the user was editing.
        backColorButton.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        backColorButton.setFocusable(false);
        backColorButton.setName("backColorButton"); // NOI18N
        backColorButton.addActionListener(new BackColorListener(this));

        // Swing renders HTML text in the check box. The negative left inset shifts the box 2 px
        // left, and TOP text position aligns the first text line with the box rather than centring
        // it.
        sameAsCanvasCheck.setText("<html>Set box background color to the same as canvas color</html>");
        sameAsCanvasCheck.setMargin(new Insets(2, -2, 2, 2));
        sameAsCanvasCheck.setName("sameBgCheck"); // NOI18N
        sameAsCanvasCheck.setOpaque(false);
        sameAsCanvasCheck.setVerticalTextPosition(SwingConstants.TOP);
        // Item events fire on both tick and untick, so the listener sees both states.
        sameAsCanvasCheck.addItemListener(new SameBackgroundListener(this));

        transparentCheck.setText("Transparent Background");
        transparentCheck.setMargin(new Insets(2, -2, 2, 2));
        transparentCheck.setName("opaqueCheck"); // NOI18N
        transparentCheck.setOpaque(false);
        transparentCheck.setVerticalTextPosition(SwingConstants.TOP);
        transparentCheck.addItemListener(new TransparentBackgroundListener(this));

        backSeparator.setBackground(new Color(0, 0, 0));
        backSeparator.setForeground(new Color(0, 0, 0));
        backSeparator.setName("jSeparator7"); // NOI18N

        // Background layout: the colour label and a 30 by 20 px swatch share a centred row, with
        // the two check boxes below it. A stretchable gap of preferred 24 px keeps the separator
        // at the bottom.
        GroupLayout backPanelLayout = new GroupLayout(backPanel);
        backPanel.setLayout(backPanelLayout);
        backPanelLayout.setHorizontalGroup(
                backPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(backSeparator, GroupLayout.DEFAULT_SIZE, 411, Short.MAX_VALUE)
                .addGroup(backPanelLayout.createSequentialGroup()
                .addGap(24, 24, 24)
                .addGroup(backPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(transparentCheck)
                .addComponent(sameAsCanvasCheck, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGroup(backPanelLayout.createSequentialGroup()
                .addComponent(backColorLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(backColorButton, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)))
                .addGap(42, 42, 42))
                );
        backPanelLayout.setVerticalGroup(
                backPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(backPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(backPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(backColorLabel)
                .addComponent(backColorButton, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(sameAsCanvasCheck, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(transparentCheck)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 24, Short.MAX_VALUE)
                .addComponent(backSeparator, GroupLayout.PREFERRED_SIZE, 1, GroupLayout.PREFERRED_SIZE))
                );

        borderPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1), "Box Border", TitledBorder.LEADING, TitledBorder.TOP, new Font("Tahoma", Font.BOLD, 11), new Color(0, 0, 0))); // NOI18N
        borderPanel.setName("borderPanel"); // NOI18N
        borderPanel.setOpaque(false);

        borderColorLabel.setText("Box Border Color:");
        borderColorLabel.setName("brdrColorLabel"); // NOI18N

        // Same raised bevel and no-focus setup as the background swatch, so both colour buttons
        // look and behave alike.
        borderColorButton.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        borderColorButton.setFocusable(false);
        borderColorButton.setName("brdrColorButton"); // NOI18N
        borderColorButton.addActionListener(new BorderColorListener(this));

        borderWidthLabel.setText("Border Width:");
        borderWidthLabel.setName("brdrWidthLabel"); // NOI18N

        // Range 0 to 1 with step 1, so as built this spinner offers only 0 and 1 px.
        // setBorderWidth updates the field only and leaves this spinner's value and range alone.
        borderWidthSpinner.setModel(new SpinnerNumberModel(0, 0, 1, 1));
        borderWidthSpinner.setName("brdrWidthSpinner"); // NOI18N
        borderWidthSpinner.addChangeListener(new SpinnerChangeListener(this));

        borderPxLabel.setText("px");
        borderPxLabel.setName("pxLabel"); // NOI18N

        borderSeparator.setBackground(new Color(0, 0, 0));
        borderSeparator.setForeground(new Color(0, 0, 0));
        borderSeparator.setName("jSeparator8"); // NOI18N

        GroupLayout borderPanelLayout = new GroupLayout(borderPanel);
        borderPanel.setLayout(borderPanelLayout);
        // Border layout: label, 30 px swatch, then after an 18 px gap the width label, a 43 px
        // spinner and "px", all on one row with the separator spanning beneath.
        borderPanelLayout.setHorizontalGroup(
                borderPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(borderPanelLayout.createSequentialGroup()
                .addGap(30, 30, 30)
                .addComponent(borderColorLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(borderColorButton, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(borderWidthLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(borderWidthSpinner, GroupLayout.PREFERRED_SIZE, 43, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(borderPxLabel)
                .addContainerGap(108, Short.MAX_VALUE))
                .addComponent(borderSeparator, GroupLayout.DEFAULT_SIZE, 411, Short.MAX_VALUE)
                );
        borderPanelLayout.setVerticalGroup(
                borderPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(borderPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(borderPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(borderColorLabel)
                .addComponent(borderColorButton, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addGroup(borderPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(borderWidthLabel)
                .addComponent(borderWidthSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(borderPxLabel)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 28, Short.MAX_VALUE)
                .addComponent(borderSeparator, GroupLayout.PREFERRED_SIZE, 1, GroupLayout.PREFERRED_SIZE))
                );

        // Stacks the background, border and size panels top to bottom. Each is stretched to the
        // tab's width and keeps its preferred height, and any extra height collects below the last
        // panel.
        GroupLayout colorTabLayout = new GroupLayout(colorTab);
        colorTab.setLayout(colorTabLayout);
        colorTabLayout.setHorizontalGroup(
                colorTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, colorTabLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(colorTabLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(sizePanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(borderPanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(backPanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
                );
        colorTabLayout.setVerticalGroup(
                colorTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(colorTabLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(backPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(borderPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(sizePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );

        // The colour tab fills the centre of mainPanel; the button row is added to its south edge
        // further down.
        mainPanel.add(colorTab, BorderLayout.CENTER);

        // Minimum, preferred and maximum heights are all 50 px, so BorderLayout gives the button
        // row a fixed height. The right-aligned FlowLayout packs the buttons against the right
        // edge.
        buttonPanel.setMaximumSize(new java.awt.Dimension(32767, 50));
        buttonPanel.setMinimumSize(new java.awt.Dimension(161, 50));
        buttonPanel.setName("buttonPanel"); // NOI18N
        buttonPanel.setOpaque(false);
        buttonPanel.setPreferredSize(new java.awt.Dimension(351, 50));
        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        okButton.setMnemonic('O');
        okButton.setText("Ok");
        okButton.setName("okButton"); // NOI18N
        okButton.setPreferredSize(new java.awt.Dimension(73, 23));
        // Ok and Cancel each get their own listener; closeWithResult below is the shared way to
        // end the dialog with a status.
        okButton.addActionListener(new ForwardStepListener(this));
        buttonPanel.add(okButton);

        cancelButton.setMnemonic('C');
        cancelButton.setText("Cancel");
        cancelButton.setName("cancelButton"); // NOI18N
        cancelButton.setPreferredSize(new java.awt.Dimension(73, 23));
        cancelButton.addActionListener(new BackStepListener(this));
        buttonPanel.add(cancelButton);

        resetAllButton.setMnemonic('A');
        resetAllButton.setText("Reset All");
        resetAllButton.setName("resetButton"); // NOI18N
        resetAllButton.setPreferredSize(new java.awt.Dimension(83, 23));
        resetAllButton.addActionListener(new ResetListener3(this));
        buttonPanel.add(resetAllButton);

        mainPanel.add(buttonPanel, BorderLayout.SOUTH);

        getContentPane().add(mainPanel, BorderLayout.CENTER);

        // pack() sizes the dialog from the preferred sizes. The popup swap that follows does not
        // affect this size, because the combo popup is not part of the dialog's layout.
        pack();
        // Replace the contents of the combo box popup with the angle wheel
        Accessible acc;
        // The basic combo UI exposes its popup as accessible child 0. Under a UI that returns
        // something else, the test fails, the combo keeps its normal list and previewPanel stays
        // null.
        if ((acc = angleCombo.getUI().getAccessibleChild(angleCombo, 0)) instanceof ComboPopup) {
            previewPanel = new AngleDial();
            previewPanel.addPropertyChangeListener(new PreviewPropertyListener(this));

            // In the basic popup the list sits in a viewport inside a scroll pane inside the
            // popup, so three getParent calls reach the popup container itself.
            Container panel = ((ComboPopup) acc).getList().getParent().getParent().getParent();

            // Removing everything drops the scroll pane and list, so the popup shows only the
            // dial. An add without constraints under BorderLayout goes to CENTER and fills the
            // popup.
            panel.removeAll();

            panel.setLayout(new BorderLayout());

            panel.add(previewPanel);
        }

        // This listener receives the events the setters below fire, such as "transparency_changed"
        // and "border_width_changed", because they are fired on this dialog.
        addPropertyChangeListener(new DialogPropertyListener(this));

        backgroundColor = Color.WHITE;

        // On macOS and Linux the buttons are re-added as Reset All, Cancel, Ok; with right
        // alignment that puts Ok at the far right. Other platforms keep the order Ok, Cancel,
        // Reset All.
        if (GdMatApp.isMac() || GdMatApp.isLinux()) {
            buttonPanel.removeAll();
            buttonPanel.add(resetAllButton);
            buttonPanel.add(cancelButton);
            buttonPanel.add(okButton);
        }

        // Pressing Enter anywhere in the dialog clicks okButton, unless the focused component
        // consumes the key first.
        getRootPane().setDefaultButton(okButton);
        setLocationRelativeTo(parent);
        cancelButton.requestFocus();
        colorChooser = new ColorChooserDialog(this, "Select a color");
        // Escape anywhere in the focused window maps to the key "CLOSE", which the action map
        // resolves to CloseAction. Both maps must use the same key string, or Escape does nothing.
        getRootPane().getActionMap().put("CLOSE", new CloseAction(this, "close"));
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "CLOSE");
    }

    /**
     * Opaque exactly when "Transparent Background" is unticked. The check box is read live on each
     * call, not from a stored field.
     */
    public final boolean isBoxOpaque() {
        if (!transparentCheck.isSelected()) {
            return true;
        }
        return false;
    }

    /**
     * Component.firePropertyChange sends nothing when the old and new values are equal. Calling
     * setBorderWidth(2) twice from 0 fires once, with old 0 and new 2, and the second call fires
     * nothing.
     */
    public final void setBorderWidth(int borderWidth) {
        int oldValue = this.borderWidth;
        this.borderWidth = borderWidth;
        this.firePropertyChange("border_width_changed", oldValue, this.borderWidth);
    }

    /**
     * Same store-then-fire pattern with a boolean: setHorizontalFlip(true) on a false flag fires
     * "horiz_flip_changed" (false to true), and a repeat call with true is silent.
     */
    public final void setHorizontalFlip(boolean val) {
        boolean oldValue = this.flipHorizontal;
        this.flipHorizontal = val;
        this.firePropertyChange("horiz_flip_changed", oldValue, this.flipHorizontal);
    }

    public final void setVerticalFlip(boolean val) {
        boolean oldValue = this.flipVertical;
        this.flipVertical = val;
        this.firePropertyChange("vert_flip_changed", oldValue, this.flipVertical);
    }

    /**
     * The clockwise and counter-clockwise flags are separate fields; setting one here leaves the
     * other unchanged.
     */
    public final void set90Clockwise(boolean val) {
        boolean oldValue = this.rotate90Clockwise;
        this.rotate90Clockwise = val;
        this.firePropertyChange("90_clockwise_changed", oldValue, this.rotate90Clockwise);
    }

    public final void set90CounterClockwise(boolean val) {
        boolean oldValue = this.rotate90CounterClockwise;
        this.rotate90CounterClockwise = val;
        this.firePropertyChange("90_counter_clockwise_changed", oldValue, this.rotate90CounterClockwise);
    }

    /**
     * This int overload is distinct from Window.setOpacity(float). It changes only the field and
     * fires "transparency_changed", for example old 100 and new 60, without touching the window's
     * translucency or the slider.
     */
    public final void setOpacity(int val) {
        int oldValue = this.opacity;
        this.opacity = val;
        this.firePropertyChange("transparency_changed", oldValue, this.opacity);
    }

    /**
     * Records the original width and fires "original_width_changed", for example -1 to 200 on the
     * first call. The width spinner is not updated, so getBoxWidth can return a different number
     * than originalWidth.
     */
    public final void setBoxWidth(int val) {
        int oldValue = this.originalWidth;
        this.originalWidth = val;
        this.firePropertyChange("original_width_changed", oldValue, this.originalWidth);
    }

    /**
     * Returns the spinner's current value, not originalWidth. The cast holds because the model was
     * built from int arguments, which box to Integer.
     */
    public final int getBoxWidth() {
        return (Integer) widthSpinner.getValue();
    }

    public final void setBoxHeight(int val) {
        int oldValue = this.originalHeight;
        this.originalHeight = val;
        this.firePropertyChange("original_height_changed", oldValue, this.originalHeight);
    }

    /**
     * Reads the live height spinner, which the model keeps at 0 or above.
     */
    public final int getBoxHeight() {
        return (Integer) heightSpinner.getValue();
    }

    /**
     * Returns the live z-index, which may be negative and is at most 399 under the spinner's
     * model.
     */
    public final int getBoxLayer() {
        return (Integer) layerSpinner.getValue();
    }

    /**
     * returnStatus is stored before hiding, so a caller blocked in the modal setVisible(true) call
     * sees it once that call returns. dispose then frees the window's native resources, while the
     * Java fields stay readable.
     */
    final void closeWithResult(int r) {
        returnStatus = r;
        setVisible(false);
        dispose();
    }
}
