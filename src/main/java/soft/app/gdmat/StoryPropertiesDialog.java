/*
 * Shows a modal, fixed-size form of story properties: width and height spinners plus read-only
 * zoom, text-box, image-box and word-count fields, above Save and Cancel buttons. Every way out
 * goes through close, which stores 1 for Save or Enter and 0 for Cancel, Escape or the window's
 * close box, so result tells the two apart. Because the dialog is modal, setVisible(true) blocks
 * until close hides it, after which result and the package-visible widgets can be read. The
 * constructor builds and packs the components in initGUI before centring the window and binding
 * the keys, since centring needs the packed size.
 */
package soft.app.gdmat;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;

/**
 * The buttons, the close box and Escape each reach close through their own small listener or
 * action object, never by editing result directly.
 */
public final class StoryPropertiesDialog extends JDialog {

    // ------------------------------
    // Field declarations
    // ------------------------------

    int result;

    // ------------------------------
    // Swing visual components
    // ------------------------------
    private JPanel           backPanel;
    /**
     * Private widgets are only laid out here; the package-visible ones below are the ones other
     * classes fill in or read.
     */
    private JPanel           buttonPanel;
    private JButton          cancelButton;
    private JLabel           heightLabel;
    /**
     * new JSpinner() has an unbounded integer model starting at 0, so any limits or initial value
     * must be set by the code that opens the dialog.
     */
    JSpinner         heightSpinner;
    private JLabel           imageBoxLabel;
    /**
     * Read-only display field with package access so other code can put a value in it.
     */
    JTextField       imageBoxText;
    private JSeparator       separator;
    private JPanel           mainPanel;
    private JButton          saveButton;
    private JLabel           widthUnitLabel;
    private JLabel           heightUnitLabel;
    private JLabel           textBoxLabel;
    /**
     * Read-only display field, filled in from outside like the other text fields.
     */
    JTextField       textBoxText;
    private JLabel           widthLabel;
    /**
     * Same default model as the height spinner: integer, unbounded, starting at 0.
     */
    JSpinner         widthSpinner;
    private JLabel           wordLabel;
    /**
     * Shows the word count; the user cannot edit it.
     */
    JTextField       wordCountText;
    private JLabel           zoomLabel;
    /**
     * Shows the zoom value; non-editable, so only code sets its text.
     */
    JTextField       zoomText;

    // ------------------------------
    // Constructors
    // ------------------------------

    public StoryPropertiesDialog(final Frame parent) {

        // Let the parent do necessary construction
        super(parent, true);

        // GdMatApp.getIcon() must return a non-null icon, or getImage() throws before the GUI is
        // built.
        this.setIconImage(GdMatApp.getIcon().getImage());
        // mainPanel and buttonPanel are made non-opaque in initGUI, so what lies beneath them
        // shows through.
        this.getContentPane().setBackground(Color.WHITE);

        // And let us do the GUI work now
        this.initGUI();

        // Centres on the parent only when it is showing; passing null centres on the screen. It
        // runs after initGUI because pack there sets the size used for centring.
        this.setLocationRelativeTo(parent != null && parent.isVisible()
                                   ? parent : null);

        // Now get the buttons in the dialog box to work when
        // the Enter or Escape keys are pressed
        this.getRootPane().setDefaultButton(this.saveButton);

        // Escape runs CloseAction5, which calls close(0) just as Cancel does.
        this.getRootPane().getActionMap()
            .put("CLOSE", new CloseAction5(this,
                                           "close"));

        // WHEN_IN_FOCUSED_WINDOW makes Escape work whichever child holds focus, including the
        // spinners' editors.
        this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
            .put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                 "CLOSE");
    }

    // ------------------------------
    // Member methods
    // ------------------------------

    /**
     * Creates and lays out the components of the dialog.
     */
    private void initGUI() {

        // The backdrop for the whole dialog; mainPanel and buttonPanel are placed on it and left
        // non-opaque.
        this.backPanel = new GradientPanel5();
        this.mainPanel = new JPanel();
        this.widthLabel = new JLabel();
        this.widthSpinner = new JSpinner();
        this.widthUnitLabel = new JLabel();
        this.heightLabel = new JLabel();
        this.heightSpinner = new JSpinner();
        this.heightUnitLabel = new JLabel();
        this.zoomLabel = new JLabel();
        this.zoomText = new JTextField();
        this.textBoxLabel = new JLabel();
        this.textBoxText = new JTextField();
        this.imageBoxLabel = new JLabel();
        this.imageBoxText = new JTextField();
        this.wordLabel = new JLabel();
        this.wordCountText = new JTextField();
        this.separator = new JSeparator();
        this.buttonPanel = new JPanel();
        this.saveButton = new JButton();
        this.cancelButton = new JButton();

        // The close box does nothing on its own, so DialogCloseListener, added just below, is what
        // closes the window and sets result to 0.
        this.setDefaultCloseOperation
        (WindowConstants.DO_NOTHING_ON_CLOSE);

        this.setTitle("Story Properties");

        this.setName("Form");

        // Kept at its packed size; the gaps and fixed widths below are tuned to it.
        this.setResizable(false);

        // windowClosing calls close(0), so the close box sets result like Cancel.
        this.addWindowListener(new DialogCloseListener(this));

        this.backPanel.setName("backPanel");
        // BorderLayout puts mainPanel in the centre and buttonPanel on the south edge, as added at
        // the end of this method.
        this.backPanel.setLayout(new BorderLayout());

        this.mainPanel.setBackground(new Color(255, 255, 255));

        // 10 px of padding on top, left and right and none at the bottom, where the button panel
        // follows.
        this.mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10,
                                 0, 10));

        this.mainPanel.setName("mainPanel");
        // Not opaque, so its white background is never painted and the backdrop shows instead.
        this.mainPanel.setOpaque(false);

        // ORs BOLD into the current style, so any style bits already set, such as italic, are
        // kept; every label below uses the same derivation.
        this.widthLabel.setFont(this.widthLabel.getFont()
                                .deriveFont(this.widthLabel.getFont()
                                            .getStyle() | Font.BOLD));

        this.widthLabel.setText("Story Width:");

        this.widthLabel.setName("widthLabel");

        // The component name differs from the field name; any lookup by name must use "widthText".
        this.widthSpinner.setName("widthText");

        this.widthUnitLabel.setText("px");

        this.widthUnitLabel.setName("pxLabel1");

        this.heightLabel.setFont(this.heightLabel.getFont()
                                 .deriveFont(this.heightLabel.getFont()
                                             .getStyle() | Font.BOLD));

        this.heightLabel.setText("Story Height:");

        this.heightLabel.setName("heightLabel");

        // As with the width spinner, the component name is "heightText" rather than the field
        // name.
        this.heightSpinner.setName("heightText");

        this.heightUnitLabel.setText("px");

        this.heightUnitLabel.setName("pxLabel2");

        this.zoomLabel.setFont(this.zoomLabel.getFont()
                               .deriveFont(this.zoomLabel.getFont()
                                           .getStyle() | Font.BOLD));

        this.zoomLabel.setText("Zoom:");

        this.zoomLabel.setName("zoomLabel");

        // Non-editable, borderless and transparent, so the value reads like a label yet can still
        // be selected and copied; the text cursor hints at this.
        this.zoomText.setEditable(false);

        this.zoomText.setBorder(null);

        // Set explicitly so the text cursor still shows over a field that cannot be edited.
        this.zoomText.setCursor(new java.awt.Cursor(
                                    java.awt.Cursor.TEXT_CURSOR));

        this.zoomText.setName("zoomText");
        this.zoomText.setOpaque(false);

        this.textBoxLabel.setFont(this.textBoxLabel.getFont()
                                  .deriveFont(this.textBoxLabel.getFont()
                                              .getStyle() | Font.BOLD));

        this.textBoxLabel.setText("Text Box:");

        this.textBoxLabel.setName("textBoxLabel");

        // Same read-only, borderless, transparent treatment as the zoom field.
        this.textBoxText.setEditable(false);

        this.textBoxText.setBorder(null);

        this.textBoxText.setCursor(new java.awt.Cursor(
                                       java.awt.Cursor.TEXT_CURSOR));

        this.textBoxText.setName("txtBoxText");
        this.textBoxText.setOpaque(false);

        this.imageBoxLabel.setFont(this.imageBoxLabel.getFont()
                                   .deriveFont(this.imageBoxLabel.getFont()
                                               .getStyle() | Font.BOLD));

        this.imageBoxLabel.setText("Image Box:");

        this.imageBoxLabel.setName("imgBoxLabel");

        // Same read-only treatment as the other display fields.
        this.imageBoxText.setEditable(false);

        this.imageBoxText.setBorder(null);

        this.imageBoxText.setCursor(new java.awt.Cursor(
                                        java.awt.Cursor.TEXT_CURSOR));

        this.imageBoxText.setName("imgBoxText");
        this.imageBoxText.setOpaque(false);

        this.wordLabel.setFont(this.wordLabel.getFont()
                               .deriveFont(this.wordLabel.getFont()
                                           .getStyle() | Font.BOLD));

        this.wordLabel.setText("Word Count:");

        this.wordLabel.setName("wordLabel");

        // Same read-only treatment; the count is set only by code.
        this.wordCountText.setEditable(false);

        this.wordCountText.setBorder(null);

        this.wordCountText.setCursor(new java.awt.Cursor(
                                         java.awt.Cursor.TEXT_CURSOR));

        this.wordCountText.setName("wordText");
        this.wordCountText.setOpaque(false);

        this.separator.setForeground(new Color(0, 0, 0));

        this.separator.setName("jSeparator1");

        // GroupLayout keeps two independent group trees, one per axis; each component must appear
        // in both or layout fails.
        final GroupLayout mainPanelLayout = new GroupLayout
                                            (this.mainPanel);


        this.mainPanel.setLayout(mainPanelLayout);

        // Horizontally the separator spans the full width, at least 242 px and free to stretch.
        // Beneath it the six label-and-field rows form one centred column, with a fixed 30 px gap
        // on the left and at least 30 px on the right. Spinners are fixed at 82 px, zoom and
        // word-count fields at 38 px and the box fields at 30 px. Row order inside this parallel
        // group does not affect placement.
        mainPanelLayout.setHorizontalGroup
        (mainPanelLayout.createParallelGroup
         (GroupLayout.Alignment.LEADING)
         .addComponent(this.separator, GroupLayout.DEFAULT_SIZE,
                       242, Short.MAX_VALUE)
         .addGroup(mainPanelLayout.createSequentialGroup()
                   .addGap(30, 30, 30)
                   .addGroup(mainPanelLayout.createParallelGroup
                             (GroupLayout.Alignment.CENTER)
                             .addGroup(mainPanelLayout
                                       .createSequentialGroup()
                                       .addComponent(this.zoomLabel)
                                       .addPreferredGap
                                       (LayoutStyle
                                        .ComponentPlacement.RELATED)
                                       .addComponent(this.zoomText,
                                                     GroupLayout
                                                     .PREFERRED_SIZE,
                                                     38,
                                                     GroupLayout
                                                     .PREFERRED_SIZE))
                             .addGroup(mainPanelLayout
                                       .createSequentialGroup()
                                       .addComponent(this.widthLabel)
                                       .addGap(14, 14, 14)
                                       .addComponent
                                       (this.widthSpinner,
                                        GroupLayout.PREFERRED_SIZE,
                                        82,
                                        GroupLayout.PREFERRED_SIZE)
                                       .addGap(4, 4, 4)
                                       .addComponent
                                       (this.widthUnitLabel))
                             .addGroup(mainPanelLayout
                                       .createSequentialGroup()
                                       .addComponent(this.heightLabel)
                                       .addGap(10, 10, 10)
                                       .addComponent
                                       (this.heightSpinner,
                                        GroupLayout.PREFERRED_SIZE,
                                        82,
                                        GroupLayout.PREFERRED_SIZE)
                                       .addGap(4, 4, 4)
                                       .addComponent
                                       (this.heightUnitLabel))
                             .addGroup(mainPanelLayout
                                       .createSequentialGroup()
                                       .addComponent(this.wordLabel)
                                       .addPreferredGap
                                       (LayoutStyle
                                        .ComponentPlacement.RELATED)
                                       .addComponent
                                       (this.wordCountText,
                                        GroupLayout.PREFERRED_SIZE,
                                        38,
                                        GroupLayout.PREFERRED_SIZE))
                             .addGroup(mainPanelLayout
                                       .createSequentialGroup()
                                       .addComponent(this.imageBoxLabel)
                                       .addPreferredGap
                                       (LayoutStyle
                                        .ComponentPlacement.RELATED)
                                       .addComponent
                                       (this.imageBoxText,
                                        GroupLayout.PREFERRED_SIZE,
                                        30,
                                        GroupLayout.PREFERRED_SIZE))
                             .addGroup(mainPanelLayout
                                       .createSequentialGroup()
                                       .addComponent(this.textBoxLabel)
                                       .addPreferredGap
                                       (LayoutStyle
                                        .ComponentPlacement.RELATED)
                                       .addComponent
                                       (this.textBoxText,
                                        GroupLayout.PREFERRED_SIZE,
                                        30,
                                        GroupLayout.PREFERRED_SIZE)))
                   .addContainerGap(30, Short.MAX_VALUE)));

        // Vertically the rows stack as width, height, a 29 px gap, zoom, an 18 px gap, text box,
        // image box and word count. A gap of at least 24 px that can grow to Short.MAX_VALUE then
        // pushes the separator to the bottom. Each row is baseline-aligned, so labels line up with
        // the text inside the spinners and fields. The order here is the on-screen order, unlike
        // in the horizontal group.
        mainPanelLayout.setVerticalGroup
        (mainPanelLayout.createParallelGroup
         (GroupLayout.Alignment.LEADING)
         .addGroup(GroupLayout.Alignment.TRAILING,
                   mainPanelLayout.createSequentialGroup()
                   .addContainerGap()
                   .addGroup(mainPanelLayout
                             .createParallelGroup
                             (GroupLayout.Alignment.BASELINE)
                             .addComponent(this.widthLabel)
                             .addComponent(this.widthUnitLabel)
                             .addComponent(this.widthSpinner,
                                           GroupLayout.PREFERRED_SIZE,
                                           GroupLayout.DEFAULT_SIZE,
                                           GroupLayout.PREFERRED_SIZE))
                   .addGap(6, 6, 6)
                   .addGroup(mainPanelLayout
                             .createParallelGroup
                             (GroupLayout.Alignment.BASELINE)
                             .addComponent(this.heightLabel)
                             .addComponent(this.heightUnitLabel)
                             .addComponent(this.heightSpinner,
                                           GroupLayout.PREFERRED_SIZE,
                                           GroupLayout.DEFAULT_SIZE,
                                           GroupLayout.PREFERRED_SIZE))
                   .addGap(29, 29, 29)
                   .addGroup(mainPanelLayout
                             .createParallelGroup
                             (GroupLayout.Alignment.BASELINE)
                             .addComponent(this.zoomLabel)
                             .addComponent(this.zoomText,
                                           GroupLayout.PREFERRED_SIZE,
                                           GroupLayout.DEFAULT_SIZE,
                                           GroupLayout.PREFERRED_SIZE))
                   .addGap(18, 18, 18)
                   .addGroup(mainPanelLayout
                             .createParallelGroup
                             (GroupLayout.Alignment.BASELINE)
                             .addComponent(this.textBoxLabel)
                             .addComponent(this.textBoxText,
                                           GroupLayout.PREFERRED_SIZE,
                                           GroupLayout.DEFAULT_SIZE,
                                           GroupLayout.PREFERRED_SIZE))
                   .addPreferredGap(LayoutStyle
                                    .ComponentPlacement.RELATED)
                   .addGroup(mainPanelLayout
                             .createParallelGroup
                             (GroupLayout.Alignment.BASELINE)
                             .addComponent(this.imageBoxLabel)
                             .addComponent(this.imageBoxText,
                                           GroupLayout.PREFERRED_SIZE,
                                           GroupLayout.DEFAULT_SIZE,
                                           GroupLayout.PREFERRED_SIZE))
                   .addPreferredGap(LayoutStyle
                                    .ComponentPlacement.RELATED)
                   .addGroup(mainPanelLayout
                             .createParallelGroup
                             (GroupLayout.Alignment.BASELINE)
                             .addComponent(this.wordLabel)
                             .addComponent(this.wordCountText,
                                           GroupLayout.PREFERRED_SIZE,
                                           GroupLayout.DEFAULT_SIZE,
                                           GroupLayout.PREFERRED_SIZE))
                   .addPreferredGap(LayoutStyle
                                    .ComponentPlacement.RELATED, 24,
                                    Short.MAX_VALUE)
                   .addComponent(this.separator,
                                 GroupLayout.PREFERRED_SIZE,
                                 GroupLayout.DEFAULT_SIZE,
                                 GroupLayout.PREFERRED_SIZE)));

        // Main panel takes the centre of the backdrop.
        this.backPanel.add(this.mainPanel, BorderLayout.CENTER);

        this.buttonPanel.setBackground(new Color(255, 255, 255));

        // Held at 50 px tall whatever the width, so only the main panel gains any extra height.
        this.buttonPanel.setMaximumSize(new Dimension(32767, 50));

        // The 262 px minimum matches the 242 px separator plus the 10 px left and right padding of
        // mainPanel.
        this.buttonPanel.setMinimumSize(new Dimension(262, 50));

        this.buttonPanel.setName("buttonPanel");
        // Not opaque, so its white background is never painted, the same as mainPanel.
        this.buttonPanel.setOpaque(false);
        this.buttonPanel.setPreferredSize(new Dimension(262, 50));

        // Alt+S triggers Save.
        this.saveButton.setMnemonic('S');

        this.saveButton.setText("Save");

        this.saveButton.setToolTipText("Save Story Properties");

        // Minimum, preferred and maximum are all 73×23, so Save and Cancel stay the same size
        // whatever their text.
        this.saveButton.setMaximumSize(new Dimension(73, 23));

        this.saveButton.setMinimumSize(new Dimension(73, 23));

        // Named "okButton" although it is the Save button; any lookup by name must use this
        // string.
        this.saveButton.setName("okButton");

        this.saveButton.setPreferredSize(new Dimension(73, 23));

        // Save stores result 1, the only path that does; Enter reaches it because the constructor
        // makes this the default button.
        this.saveButton.addActionListener(new SaveButtonListener(this));

        this.buttonPanel.add(this.saveButton);

        // Alt+C triggers Cancel.
        this.cancelButton.setMnemonic('C');

        this.cancelButton.setText("Cancel");

        this.cancelButton.setToolTipText("Cancel");

        this.cancelButton.setMaximumSize(new Dimension(73, 23));

        this.cancelButton.setMinimumSize(new Dimension(73, 23));

        this.cancelButton.setName("cancelButton");

        this.cancelButton.setPreferredSize(new Dimension(73, 23));

        // Cancel stores result 0, the same as Escape and the close box.
        this.cancelButton.addActionListener(new CancelButtonListener(this));

        this.buttonPanel.add(this.cancelButton);

        this.backPanel.add(this.buttonPanel, BorderLayout.SOUTH);

        this.getContentPane().add(this.backPanel, BorderLayout.CENTER);

        // Sets the window to the preferred sizes computed above; the constructor centres only
        // after this so the final size is used.
        this.pack();
    }

    /**
     * This is just a shorthand method to close this form.
     */
    final void close(final int r) {

        // Set before hiding, because for a modal dialog setVisible(false) lets the caller's
        // setVisible(true) return, and result may be read at once.
        this.result = r;

        this.setVisible(false);

        // dispose releases the native window resources; the Java fields keep their values, so
        // result and the spinner values can still be read afterwards.
        this.dispose();
    }

} // End class StoryPropertiesDialog
