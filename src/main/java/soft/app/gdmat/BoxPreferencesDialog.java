/*
 * Modal Swing dialog that edits default settings for boxes, images and export/print, all kept as
 * JVM system properties. Each time the dialog is shown, setVisible(true) reads every property
 * again, falls back to built-in defaults for missing or unparsable values, and fills both the
 * controls and the dialog's own fields. Listener objects created in initComponents are handed this
 * dialog, so they can reach its package-private fields and controls. closeWithResult is where the
 * settings are saved: for result 1 it asks the user, writes the fields and control states back as
 * properties, then records the result and disposes the window. Escape and the window's close
 * button go to helper objects rather than Swing's default close.
 */
package soft.app.gdmat;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.KeyEvent;

import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;

/**
 * The colour fields and the width, height and flag fields sit beside the controls that show them.
 * closeWithResult saves the fields, not the spinners, so whatever last wrote boxWidth, boxHeight,
 * borderWidth, autoSelect, putLine or lastTemplate is what gets stored.
 */
public final class BoxPreferencesDialog extends JDialog {

    /**
     * Stays -1 until closeWithResult records a value. The caller can read it after the modal
     * dialog returns to learn how it was closed.
     */
    public int result = -1;
    /**
     * Both colours are set in the constructor and again on every show. When parsing fails they
     * fall back to black for the border and white for the background.
     */
    Color borderColor = null;
    Color backColor = null;
    /**
     * The -1 values are placeholders only: setVisible(true) always replaces them before the
     * spinners are seeded.
     */
    int boxWidth = -1;
    int boxHeight = -1;
    int borderWidth = -1;
    /**
     * These three booleans keep their previous value whenever the matching property is missing.
     * That is because the parse step is skipped by the caught exception.
     */
    boolean autoSelect = false;
    boolean putLine = false;
    boolean lastTemplate = false;
    /**
     * Loaded once as a class resource. getResource returns null when the image is absent.
     */
    final javax.swing.ImageIcon alertIcon;
    /**
     * Built after initComponents and owned by this dialog as its parent.
     */
    final ColorChooserDialog colorChooser;

    /**
     * Creates new form BoxPreferencesDialog
     */
    public BoxPreferencesDialog(Frame parent) {
        // true makes the dialog modal. setVisible(true) therefore blocks the caller until the
        // dialog is hidden.
        super(parent, true);
        setIconImage(GdMatApp.getIcon().getImage());
        // Any exception thrown while parsing the stored value or building the Color is swallowed
        // and replaced by a fixed default. An example is a property that parseColor cannot handle.
        try {
            borderColor = new Color(GdMatApp.parseColor(System.getProperty(
                    "ih.soft.api.gdmat.app.box.border.color")));
        } catch (Exception e) {
            borderColor = Color.BLACK;
        }
        try {
            backColor = new Color(GdMatApp.parseColor(System.getProperty(
                    "ih.soft.api.gdmat.app.box.back.color")));
        } catch (Exception e) {
            backColor = Color.WHITE;
        }
        alertIcon = new javax.swing.ImageIcon(
                GdMatApp.class.getResource("/ih/soft/app/gui/component/resources/alert_20x20.png"));
        // Creates and lays out every control. The control fields are null until this has run.
        initComponents();
        colorChooser = new ColorChooserDialog(this, "Select a color");
        //macro to close the dialog
        this.getRootPane().getActionMap().put("CLOSE", new CloseDialogAction(this, "close"));
        // WHEN_IN_FOCUSED_WINDOW lets Escape fire the "CLOSE" action whichever component inside
        // the dialog has focus.
        this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(
                KeyEvent.VK_ESCAPE, 0), "CLOSE");
    }

    // A result of 1 asks whether to store the settings as system properties before closing
    final void closeWithResult(final int result) {
        // Any other result skips the prompt and goes straight to hiding and disposing the dialog.
        if (result == 1) {
            // The confirm dialog gives three outcomes. YES saves and closes, NO closes without
            // saving, and CANCEL keeps this dialog open. Closing the prompt with its own window
            // button returns CLOSED_OPTION, which matches neither branch, so it behaves like NO.
            final int choice = JOptionPane.showConfirmDialog(this,
                    "Do you want to save the changes?", GdMatApp.getWindowTitle(),
                    JOptionPane.YES_NO_CANCEL_OPTION);
            if (choice == JOptionPane.YES_OPTION) {
                // Numbers and booleans are turned into text by string concatenation. For example,
                // boxWidth 300 is stored as "300" and autoSelect true as "true".
                System.setProperty("ih.soft.api.gdmat.app.box.width", boxWidth + "");
                System.setProperty("ih.soft.api.gdmat.app.box.height", boxHeight + "");
                // Colours go through GdMatApp.formatColor, the counterpart of the parseColor call
                // used when loading them.
                System.setProperty("ih.soft.api.gdmat.app.box.border.color", GdMatApp.formatColor(borderColor));
                System.setProperty("ih.soft.api.gdmat.app.box.border.width", borderWidth + "");
                System.setProperty("ih.soft.api.gdmat.app.box.back.color", GdMatApp.formatColor(backColor) + "");
                // These checkbox states are read straight from the controls rather than from
                // fields.
                System.setProperty("ih.soft.api.gdmat.app.box.same.color", sameColorCheck.isSelected() + "");
                // The property records opacity, so it is stored as the inverse of the Transparent
                // checkbox. Ticking Transparent stores "false", and setVisible inverts it again on
                // load.
                System.setProperty("ih.soft.api.gdmat.app.box.opaque", (!transparentCheck.isSelected()) + "");
                System.setProperty("ih.soft.api.gdmat.app.box.auto.select", autoSelect + "");
                System.setProperty("ih.soft.api.gdmat.app.box.image.keepRatio", keepAspectCheck.isSelected() + "");
                System.setProperty("ih.soft.api.gdmat.app.box.image.fitBox", fitCheck.isSelected() + "");
                System.setProperty("ih.soft.api.gdmat.app.box.image.rescale", rescaleCheck.isSelected() + "");
                // The spinner value is stored in its own toString form, for example "500".
                System.setProperty("ih.soft.api.gdmat.app.box.image.limit", limitSpinner.getValue().toString());
                System.setProperty("ih.soft.api.gdmat.app.box.data.put.line", putLine + "");
                System.setProperty("ih.soft.api.gdmat.app.box.new.last.template", lastTemplate + "");
                // Both folder paths come from the read-only text fields, which the browse-button
                // listeners and setVisible fill.
                System.setProperty("ih.soft.api.gdmat.app.box.new.template.dir", templatePathText.getText());
                System.setProperty("ih.soft.api.gdmat.app.document.save.dir", savePathText.getText());
                // This flag is reset to "false" on every save.
                System.setProperty("gdmat.template.path.set", "false");
            } else if (choice == JOptionPane.CANCEL_OPTION) {
                return;
            }//else nop
        }
        // Stored before hiding, so the caller blocked on the modal setVisible sees the final
        // result once it resumes.
        this.result = result;
        // Hiding ends the modal wait. dispose then releases the window's native resources, and the
        // dialog can still be shown again later.
        this.setVisible(false);
        this.dispose();
    }

    /**
     * Each time the dialog is shown, it reloads the current system properties into the fields and
     * controls first, so edits dropped with NO or Cancel do not show up on the next opening.
     * Hiding skips the reload and only calls the superclass.
     */
    @Override
    public final void setVisible(boolean v) {
        if (v) { //set current settings
            // The colours are read again here rather than trusting the constructor, because
            // another part of the program may have changed the properties since.
            try {
                borderColor = new Color(GdMatApp.parseColor(System.getProperty(
                        "ih.soft.api.gdmat.app.box.border.color")));
            } catch (Exception e) {
                borderColor = Color.BLACK;
            }
            try {
                backColor = new Color(GdMatApp.parseColor(System.getProperty(
                        "ih.soft.api.gdmat.app.box.back.color")));
            } catch (Exception e) {
                backColor = Color.WHITE;
            }
            // Each boolean property follows the same pattern. A missing or empty value becomes a
            // default string, and Boolean.parseBoolean then treats any text other than a
            // case-insensitive "true" as false, for example "yes" becomes false.
            String property = System.getProperty("ih.soft.api.gdmat.app.box.same.color");
            try {
                if (property == null || property.equals("")) {
                    property = false + "";
                }
                sameColorCheck.setSelected(Boolean.parseBoolean(property));
            } catch (Exception e) {
            }
            // The opacity default is false. With no stored value, the Transparent checkbox
            // therefore starts ticked.
            property = System.getProperty("ih.soft.api.gdmat.app.box.opaque");
            try {
                if (property == null || property.equals("")) {
                    property = false + "";
                }
                transparentCheck.setSelected(!Boolean.parseBoolean(property));
            } catch (Exception e) {
            }
            // Both image options default to true when unset.
            property = System.getProperty("ih.soft.api.gdmat.app.box.image.keepRatio");
            try {
                if (property == null || property.equals("")) {
                    property = true + "";
                }
                keepAspectCheck.setSelected(Boolean.parseBoolean(property));
            } catch (Exception e) {
            }
            property = System.getProperty("ih.soft.api.gdmat.app.box.image.fitBox");
            try {
                if (property == null || property.equals("")) {
                    property = true + "";
                }
                fitCheck.setSelected(Boolean.parseBoolean(property));
            } catch (Exception e) {
            }
            // The default limit 500 lies inside the spinner's 100..1920 range. A stored value
            // outside that range, or one that is not a number, makes setValue or parseInt throw.
            // The catch then leaves the spinner at its previous value.
            property = System.getProperty("ih.soft.api.gdmat.app.box.image.limit");
            try {
                if (property == null || property.equals("")) {
                    property = "500";
                }
                limitSpinner.setValue(Integer.parseInt(property));
            } catch (Exception e) {
            }
            // A missing property makes trim throw NullPointerException. That exception is caught,
            // and the catch supplies the default. For example, " 250 " gives 250, while null or
            // "abc" gives 300.
            property = System.getProperty("ih.soft.api.gdmat.app.box.width");
            try {
                boxWidth = Integer.parseInt(property.trim());
            } catch (Exception e) {
                boxWidth = 300;
            }
            // The field value is copied into the spinner, whose 0-or-more model accepts any
            // non-negative width.
            defaultWidthSpinner.setValue(boxWidth);
            property = System.getProperty("ih.soft.api.gdmat.app.box.height");
            try {
                boxHeight = Integer.parseInt(property.trim());
            } catch (Exception e) {
                boxHeight = 200;
            }
            defaultHeightSpinner.setValue(boxHeight);
            // The border spinner only allows 0 or 1. A larger stored value is capped to 1 and
            // written back, so the property matches what is shown. For example, "3" becomes 1 and
            // the property becomes "1".
            property = System.getProperty("ih.soft.api.gdmat.app.box.border.width");
            try {
                borderWidth = Integer.parseInt(property.trim());
                if (borderWidth > 1) {
                    borderWidth = 1;
                    System.setProperty("ih.soft.api.gdmat.app.box.border.width", borderWidth + "");
                }
            } catch (Exception e) {
                // A missing or unparsable border width falls back to 0, the spinner's minimum.
                borderWidth = 0;
            }
            borderWidthSpinner.setValue(borderWidth);
            // Unlike the width properties, a missing value here leaves autoSelect as it was. The
            // NullPointerException from trim is caught with no fallback.
            property = System.getProperty("ih.soft.api.gdmat.app.box.auto.select");
            try {
                autoSelect = Boolean.parseBoolean(property.trim());
            } catch (Exception e) {
            }
            // Exactly one of the two checkboxes is ticked here, according to the loaded flag.
            if (autoSelect) {
                yesCheck.setSelected(true);
            } else {
                noCheck.setSelected(true);
            }
            property = System.getProperty("ih.soft.api.gdmat.app.box.data.put.line");
            try {
                putLine = Boolean.parseBoolean(property.trim());
            } catch (Exception e) {
            }
            putLineCheck.setSelected(putLine);
            // As with putLine, a missing value keeps the earlier lastTemplate value before it is
            // copied to the checkbox.
            property = System.getProperty("ih.soft.api.gdmat.app.box.new.last.template");
            try {
                lastTemplate = Boolean.parseBoolean(property.trim());
            } catch (Exception e) {
            }
            lastUsedCheck.setSelected(lastTemplate);
            // Only null triggers the application's template folder. Any stored text is turned into
            // an absolute path with java.io.File.
            property = System.getProperty("ih.soft.api.gdmat.app.box.new.template.dir");
            try {
                if (property == null) {
                    property = GdMatApp.getTemplateFolder().getAbsolutePath();
                } else {
                    property = new java.io.File(property).getAbsolutePath();
                }
                templatePathText.setText(property);
                // Moving the caret to the start makes a long path show its beginning in the narrow
                // read-only field.
                templatePathText.setCaretPosition(0);
            } catch (Exception e) {
            }
            // When the save folder is unset or empty, a new JFileChooser's starting directory is
            // used, which is the platform's default user directory.
            property = System.getProperty("ih.soft.api.gdmat.app.document.save.dir");
            try {
                if (property == null || property.equals("")) {
                    property = new javax.swing.JFileChooser().getCurrentDirectory().getAbsolutePath();
                } else {
                    property = new java.io.File(property).getAbsolutePath();
                }
                savePathText.setText(property);
                savePathText.setCaretPosition(0);
            } catch (Exception e) {
            }
        }
        // The superclass call comes last, so the dialog appears with the reloaded values already
        // in place. With v true this call blocks until the dialog is hidden, because the dialog is
        // modal.
        super.setVisible(v);
    }

    /**
     * This method is called from within the constructor to build the components and
     * layouts of the dialog.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initComponents() {

        // Every control is created first, and the properties, listeners and layouts are set
        // afterwards. The layout code relies on every component already existing.
        javax.swing.ButtonGroup borderStyleGroup = new javax.swing.ButtonGroup();
        imagePanel = new javax.swing.JPanel();
        keepAspectCheck = new javax.swing.JCheckBox();
        fitCheck = new javax.swing.JCheckBox();
        limitSpinner = new javax.swing.JSpinner();
        rescaleUnitLabel = new javax.swing.JLabel();
        rescaleLabel = new javax.swing.JLabel();
        alertLabel = new javax.swing.JLabel();
        rescaleCheck = new javax.swing.JCheckBox();
        mainPanel = new GradientPanel7();
        boxPanel = new javax.swing.JPanel();
        widthLabel = new javax.swing.JLabel();
        defaultWidthSpinner = new javax.swing.JSpinner();
        widthUnitLabel = new javax.swing.JLabel();
        heightLabel = new javax.swing.JLabel();
        defaultHeightSpinner = new javax.swing.JSpinner();
        heightUnitLabel = new javax.swing.JLabel();
        borderColorLabel = new javax.swing.JLabel();
        borderColorButton = new BorderColorAction2(this);
        borderWidthLabel = new javax.swing.JLabel();
        borderWidthSpinner = new javax.swing.JSpinner();
        borderWidthUnitLabel = new javax.swing.JLabel();
        backColorLabel = new javax.swing.JLabel();
        backColorButton = new BackColorAction(this);
        autoSelectLabel = new javax.swing.JLabel();
        yesCheck = new javax.swing.JCheckBox();
        noCheck = new javax.swing.JCheckBox();
        topSeparator = new javax.swing.JSeparator();
        sameColorCheck = new javax.swing.JCheckBox();
        transparentCheck = new javax.swing.JCheckBox();
        exportPanel = new javax.swing.JPanel();
        putLineCheck = new javax.swing.JCheckBox();
        lastUsedCheck = new javax.swing.JCheckBox();
        templateFolderLabel = new javax.swing.JLabel();
        templatePathText = new javax.swing.JTextField();
        templateBrowseButton = new javax.swing.JButton();
        saveFolderLabel = new javax.swing.JLabel();
        savePathText = new javax.swing.JTextField();
        saveBrowseButton = new javax.swing.JButton();
        saveSeparator = new javax.swing.JSeparator();
        buttonPanel = new javax.swing.JPanel();
        okButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();

        // Each section panel uses an empty one-pixel border with a bold title. The panel is set
        // non-opaque so the main panel's painted background shows through.
        imagePanel.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1), "Image Settings", javax.swing.border.TitledBorder.LEADING, javax.swing.border.TitledBorder.TOP, new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11), new java.awt.Color(0, 0, 0))); // NOI18N
        imagePanel.setName("imagePanel"); // NOI18N
        imagePanel.setOpaque(false);

        keepAspectCheck.setText("Keep Aspect Ratio");
        keepAspectCheck.setName("keepCheck"); // NOI18N
        keepAspectCheck.setOpaque(false);
        // The listeners on the controls are separate classes in this package. Those given this
        // dialog can update its fields as the user edits.
        keepAspectCheck.addItemListener(new KeepAspectListener());

        fitCheck.setMnemonic('K');
        fitCheck.setText("Fit to Box");
        fitCheck.setName("fitCheck"); // NOI18N
        fitCheck.setOpaque(false);
        fitCheck.addItemListener(new FitBoxListener());

        // The limit spinner starts at 100, moves in steps of 1, and is confined to 100..1920.
        // setVisible later replaces the start value with the stored limit or 500.
        limitSpinner.setModel(new javax.swing.SpinnerNumberModel(100, 100, 1920, 1));
        limitSpinner.setName("limitSpinner"); // NOI18N
        limitSpinner.addChangeListener(new LimitChangeListener(this));

        rescaleUnitLabel.setText("pixels");
        rescaleUnitLabel.setName("jLabel3"); // NOI18N

        rescaleLabel.setLabelFor(limitSpinner);
        rescaleLabel.setText("Rescale Image Width/Height to:");
        rescaleLabel.setName("jLabel2"); // NOI18N

        alertLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        alertLabel.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        alertLabel.setName("alertLabel"); // NOI18N
        // The alert label uses a hand cursor and a mouse listener, so it behaves like a clickable
        // link.
        alertLabel.addMouseListener(new AlertClickListener(this));

        GroupLayout imagePanelLayout = new GroupLayout(imagePanel);
        imagePanel.setLayout(imagePanelLayout);
        // The image section lays everything out on one horizontal row: the two checkboxes, the
        // limit label and spinner, the unit and the 20-pixel alert label. A flexible trailing gap
        // takes up the extra width.
        imagePanelLayout.setHorizontalGroup(imagePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(imagePanelLayout.createSequentialGroup().addGap(28, 28, 28).addComponent(keepAspectCheck).addGap(18, 18, 18).addComponent(fitCheck).addGap(27, 27, 27).addComponent(rescaleLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(limitSpinner, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(rescaleUnitLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(alertLabel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        imagePanelLayout.setVerticalGroup(imagePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(imagePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(keepAspectCheck).addComponent(fitCheck).addComponent(rescaleLabel).addComponent(limitSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(rescaleUnitLabel).addComponent(alertLabel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)));

        // The rescale box starts ticked, and its state is saved under the image.rescale property.
        rescaleCheck.setSelected(true);
        rescaleCheck.setText("Rescale Image Width/Height to:");
        rescaleCheck.setName("rescaleCheck"); // NOI18N
        rescaleCheck.setOpaque(false);
        rescaleCheck.addItemListener(new RescaleListener2(this));

        // DO_NOTHING_ON_CLOSE stops Swing from hiding the dialog by itself. The window listener
        // added below then decides what the close button does.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Box Preferences");
        setName("Form"); // NOI18N
        setResizable(false);
        addWindowListener(new CloseWindowListener(this));

        mainPanel.setBackground(new java.awt.Color(255, 255, 255));
        mainPanel.setName("mainPanel"); // NOI18N

        boxPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1), "Box Default Settings", javax.swing.border.TitledBorder.LEADING, javax.swing.border.TitledBorder.TOP, new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11), new java.awt.Color(0, 0, 0))); // NOI18N
        boxPanel.setName("boxPanel"); // NOI18N
        boxPanel.setOpaque(false);

        widthLabel.setText("Default Box Width:");
        widthLabel.setName("jLabel7"); // NOI18N

        // The width and height models have no maximum because the upper bound is null. Only the
        // minimum of 0 is enforced.
        defaultWidthSpinner.setModel(new javax.swing.SpinnerNumberModel(0, 0, null, 1));
        defaultWidthSpinner.setName("bWidthSpinner"); // NOI18N
        defaultWidthSpinner.addChangeListener(new WidthSpinnerListener(this));

        widthUnitLabel.setText("pixels");
        widthUnitLabel.setName("jLabel8"); // NOI18N

        heightLabel.setText("Default Box Height:");
        heightLabel.setName("jLabel10"); // NOI18N

        defaultHeightSpinner.setModel(new javax.swing.SpinnerNumberModel(0, 0, null, 1));
        defaultHeightSpinner.setName("bHeightSpinner"); // NOI18N
        defaultHeightSpinner.addChangeListener(new HeightSpinnerListener(this));

        heightUnitLabel.setText("pixels");
        heightUnitLabel.setName("jLabel9"); // NOI18N

        borderColorLabel.setText("Box Border Color:");
        borderColorLabel.setName("jLabel13"); // NOI18N

        // Both colour buttons are non-focusable, so clicking them does not pull keyboard focus
        // away from the other controls.
        borderColorButton.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        borderColorButton.setFocusable(false);
        borderColorButton.setName("brdrColorButton"); // NOI18N
        // The border colour button combines two helper classes: one is the button object itself,
        // and the other is added as its action listener.
        borderColorButton.addActionListener(new BorderColorAction(this));

        borderWidthLabel.setText("Border Width:");
        borderWidthLabel.setName("jLabel16"); // NOI18N

        // The 0..1 range here is the reason setVisible caps a stored border width above 1.
        borderWidthSpinner.setModel(new javax.swing.SpinnerNumberModel(0, 0, 1, 1));
        borderWidthSpinner.setName("brdrWidthSpinner"); // NOI18N
        borderWidthSpinner.addChangeListener(new ThresholdSpinnerListener(this));

        borderWidthUnitLabel.setText("pixels");
        borderWidthUnitLabel.setName("jLabel17"); // NOI18N

        backColorLabel.setText("Background Color:");
        backColorLabel.setName("jLabel1"); // NOI18N

        backColorButton.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        backColorButton.setFocusable(false);
        backColorButton.setName("backColorButton"); // NOI18N
        backColorButton.addActionListener(new BackgroundColorAction(this));

        autoSelectLabel.setText("Automatically select Box when cursor over:");
        autoSelectLabel.setName("jLabel11"); // NOI18N

        yesCheck.setText("Yes");
        yesCheck.setName("yesCheck"); // NOI18N
        yesCheck.setOpaque(false);
        // Only the Yes box has an item listener. The No box is preselected so that a new dialog
        // shows No until the settings are loaded.
        yesCheck.addItemListener(new CheckboxAListener(this));

        noCheck.setSelected(true);
        noCheck.setText("No");
        noCheck.setName("noCheck"); // NOI18N
        noCheck.setOpaque(false);

        topSeparator.setBackground(new java.awt.Color(0, 0, 0));
        topSeparator.setForeground(new java.awt.Color(0, 0, 0));
        topSeparator.setName("jSeparator2"); // NOI18N

        sameColorCheck.setText("Same as canvas color");
        sameColorCheck.setName("sameColorItem"); // NOI18N
        sameColorCheck.setOpaque(false);
        // Same-colour and Transparent have their own item listeners, but their saved values come
        // directly from isSelected in closeWithResult.
        sameColorCheck.addItemListener(new IdleItemListenerThree());

        transparentCheck.setText("Transparent");
        transparentCheck.setName("opaqueItem"); // NOI18N
        transparentCheck.setOpaque(false);
        transparentCheck.addItemListener(new IdleItemListenerFour());

        GroupLayout boxPanelLayout = new GroupLayout(boxPanel);
        boxPanel.setLayout(boxPanelLayout);
        // The box section places the width and height labels, spinners and units on the left. The
        // colour labels and buttons sit in the middle, the border width and the two colour
        // checkboxes on the right, and the auto-select row and a full-width separator below.
        boxPanelLayout.setHorizontalGroup(boxPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(boxPanelLayout.createSequentialGroup().addGroup(boxPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(boxPanelLayout.createSequentialGroup().addGap(27, 27, 27).addGroup(boxPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(widthLabel).addComponent(heightLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(boxPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).addComponent(defaultHeightSpinner, GroupLayout.Alignment.LEADING).addComponent(defaultWidthSpinner, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(boxPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(widthUnitLabel).addComponent(heightUnitLabel)).addGap(18, 18, 18).addGroup(boxPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(borderColorLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(backColorLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(boxPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(borderColorButton, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE).addComponent(backColorButton, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)).addGroup(boxPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(boxPanelLayout.createSequentialGroup().addGap(29, 29, 29).addComponent(borderWidthLabel).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(borderWidthSpinner, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(borderWidthUnitLabel)).addGroup(boxPanelLayout.createSequentialGroup().addGap(15, 15, 15).addComponent(sameColorCheck, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(transparentCheck)))).addGroup(boxPanelLayout.createSequentialGroup().addGap(51, 51, 51).addComponent(autoSelectLabel).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(yesCheck).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(noCheck))).addContainerGap(10, Short.MAX_VALUE)).addComponent(topSeparator, GroupLayout.DEFAULT_SIZE, 609, Short.MAX_VALUE));
        boxPanelLayout.setVerticalGroup(boxPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(boxPanelLayout.createSequentialGroup().addContainerGap().addGroup(boxPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(boxPanelLayout.createSequentialGroup().addGroup(boxPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER).addGroup(boxPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(borderWidthLabel).addComponent(borderWidthSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(borderWidthUnitLabel)).addComponent(borderColorButton, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(boxPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(backColorLabel).addComponent(backColorButton, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).addComponent(sameColorCheck).addComponent(transparentCheck))).addGroup(boxPanelLayout.createSequentialGroup().addGroup(boxPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(widthLabel).addComponent(defaultWidthSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(widthUnitLabel).addComponent(borderColorLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(boxPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(defaultHeightSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(heightUnitLabel).addComponent(heightLabel)))).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(boxPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(autoSelectLabel).addComponent(yesCheck).addComponent(noCheck)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 22, Short.MAX_VALUE).addComponent(topSeparator, GroupLayout.PREFERRED_SIZE, 1, GroupLayout.PREFERRED_SIZE)));

        exportPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1), "Export / Print Settings", javax.swing.border.TitledBorder.LEADING, javax.swing.border.TitledBorder.TOP, new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11), new java.awt.Color(0, 0, 0))); // NOI18N
        exportPanel.setName("exportPanel"); // NOI18N
        exportPanel.setOpaque(false);

        putLineCheck.setText("Put a line between Box data");
        putLineCheck.setName("putCheck"); // NOI18N
        putLineCheck.setOpaque(false);
        putLineCheck.addItemListener(new CheckboxBListener(this));

        lastUsedCheck.setText("Open last used template");
        lastUsedCheck.setName("lastUsedCheck"); // NOI18N
        lastUsedCheck.setOpaque(false);
        lastUsedCheck.addItemListener(new CheckboxCListener(this));

        templateFolderLabel.setText("Default Template Folder:");
        templateFolderLabel.setName("jLabel14"); // NOI18N

        templatePathText.setBackground(new java.awt.Color(255, 255, 255));
        // The path fields are read-only, so the browse listeners and setVisible are the only code
        // shown that changes them.
        templatePathText.setEditable(false);
        templatePathText.setName("pathText"); // NOI18N

        templateBrowseButton.setMnemonic('B');
        templateBrowseButton.setText("Browse");
        templateBrowseButton.setName("pathBrowseButton"); // NOI18N
        // Both browse buttons share the mnemonic B. Each one's listener is given this dialog so it
        // can fill the matching path field.
        templateBrowseButton.addActionListener(new TemplateFolderListener(this));

        saveFolderLabel.setText("Default Save Folder:");
        saveFolderLabel.setName("jLabel18"); // NOI18N

        savePathText.setBackground(new java.awt.Color(255, 255, 255));
        savePathText.setEditable(false);
        savePathText.setName("savePathText"); // NOI18N

        saveBrowseButton.setMnemonic('B');
        saveBrowseButton.setText("Browse");
        saveBrowseButton.setName("saveBrowseButton"); // NOI18N
        saveBrowseButton.addActionListener(new SaveFolderListener(this));

        saveSeparator.setBackground(new java.awt.Color(0, 0, 0));
        saveSeparator.setForeground(new java.awt.Color(0, 0, 0));
        saveSeparator.setName("jSeparator4"); // NOI18N

        GroupLayout exportPanelLayout = new GroupLayout(exportPanel);
        exportPanel.setLayout(exportPanelLayout);
        // The export section stacks the two checkboxes, then the template folder row, then the
        // save folder row. The two path fields are a fixed 288 pixels wide.
        exportPanelLayout.setHorizontalGroup(exportPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(exportPanelLayout.createSequentialGroup().addGap(36, 36, 36).addGroup(exportPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(exportPanelLayout.createSequentialGroup().addComponent(putLineCheck).addGap(42, 42, 42).addComponent(lastUsedCheck)).addGroup(exportPanelLayout.createSequentialGroup().addGroup(exportPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(templateFolderLabel).addComponent(saveFolderLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(exportPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(savePathText, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 288, GroupLayout.PREFERRED_SIZE).addComponent(templatePathText, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 288, GroupLayout.PREFERRED_SIZE)).addGroup(exportPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(exportPanelLayout.createSequentialGroup().addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(templateBrowseButton)).addGroup(GroupLayout.Alignment.TRAILING, exportPanelLayout.createSequentialGroup().addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(saveBrowseButton))))).addContainerGap(89, Short.MAX_VALUE)).addComponent(saveSeparator, GroupLayout.DEFAULT_SIZE, 609, Short.MAX_VALUE));
        exportPanelLayout.setVerticalGroup(exportPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(exportPanelLayout.createSequentialGroup().addContainerGap().addGroup(exportPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(putLineCheck).addComponent(lastUsedCheck)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(exportPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(templateFolderLabel).addComponent(templatePathText, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(templateBrowseButton)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(exportPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(saveFolderLabel).addComponent(saveBrowseButton).addComponent(savePathText, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 23, Short.MAX_VALUE).addComponent(saveSeparator, GroupLayout.PREFERRED_SIZE, 1, GroupLayout.PREFERRED_SIZE)));

        buttonPanel.setName("buttonPanel"); // NOI18N
        buttonPanel.setOpaque(false);

        okButton.setMnemonic('S');
        okButton.setText("Save");
        okButton.setName("okButton"); // NOI18N
        // The Save and Cancel listeners receive this dialog. That gives them access to
        // closeWithResult, the only shown method that sets result and disposes.
        okButton.addActionListener(new StartListener(this));

        cancelButton.setMnemonic('C');
        cancelButton.setText("Cancel");
        cancelButton.setName("cancelButton"); // NOI18N
        cancelButton.addActionListener(new CancelListener5(this));

        GroupLayout buttonPanelLayout = new GroupLayout(buttonPanel);
        buttonPanel.setLayout(buttonPanelLayout);
        // A container gap of at least 468 pixels pushes the two 73-pixel buttons to the right
        // edge, with 39 pixels after Cancel.
        buttonPanelLayout.setHorizontalGroup(buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, buttonPanelLayout.createSequentialGroup().addContainerGap(468, Short.MAX_VALUE).addComponent(okButton, GroupLayout.PREFERRED_SIZE, 73, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, 73, GroupLayout.PREFERRED_SIZE).addGap(39, 39, 39)));
        buttonPanelLayout.setVerticalGroup(buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(buttonPanelLayout.createSequentialGroup().addGroup(buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(cancelButton).addComponent(okButton)).addContainerGap(16, Short.MAX_VALUE)));

        GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        // The main panel stacks the box section, the export section and the button row vertically.
        // The two sections stretch to the full width between fixed 18 and 22 pixel margins.
        mainPanelLayout.setHorizontalGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, mainPanelLayout.createSequentialGroup().addGap(18, 18, 18).addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(exportPanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(boxPanel, GroupLayout.Alignment.LEADING, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addGap(22, 22, 22)).addComponent(buttonPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        mainPanelLayout.setVerticalGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(mainPanelLayout.createSequentialGroup().addContainerGap().addComponent(boxPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(exportPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(buttonPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        // The gradient main panel fills the centre of the content pane, so it is the dialog's
        // whole visible area.
        getContentPane().add(mainPanel, java.awt.BorderLayout.CENTER);

        // pack sizes the non-resizable dialog to the layouts' preferred sizes. It runs after all
        // components have been added.
        pack();
        // Initial focus is requested for Cancel.
        cancelButton.requestFocus();
    }

    /**
     * The control fields below are filled by initComponents. The package-private ones can be
     * reached by the helper classes given this dialog.
     */
    private javax.swing.JButton backColorButton;
    private javax.swing.JLabel backColorLabel;
    /**
     * The alert label is package-private, so code outside this class that is handed the dialog can
     * change it.
     */
    javax.swing.JLabel alertLabel;
    private javax.swing.JLabel autoSelectLabel;
    private javax.swing.JPanel boxPanel;
    private javax.swing.JButton borderColorButton;
    private javax.swing.JLabel borderColorLabel;
    private javax.swing.JLabel borderWidthLabel;
    private javax.swing.JLabel borderWidthUnitLabel;
    /**
     * The three numeric spinners are package-private, as are limitSpinner and the two path fields.
     */
    javax.swing.JSpinner borderWidthSpinner;
    private javax.swing.JPanel buttonPanel;
    private javax.swing.JButton cancelButton;
    javax.swing.JSpinner defaultHeightSpinner;
    javax.swing.JSpinner defaultWidthSpinner;
    private javax.swing.JPanel exportPanel;
    private javax.swing.JCheckBox fitCheck;
    private javax.swing.JLabel heightLabel;
    private javax.swing.JLabel heightUnitLabel;
    private javax.swing.JPanel imagePanel;
    private javax.swing.JCheckBox keepAspectCheck;
    private javax.swing.JCheckBox lastUsedCheck;
    javax.swing.JSpinner limitSpinner;
    private javax.swing.JPanel mainPanel;
    private javax.swing.JCheckBox noCheck;
    private javax.swing.JButton okButton;
    private javax.swing.JCheckBox rescaleCheck;
    private javax.swing.JLabel rescaleLabel;
    private javax.swing.JLabel rescaleUnitLabel;
    private javax.swing.JButton saveBrowseButton;
    private javax.swing.JLabel saveFolderLabel;
    /**
     * The two path fields hold the absolute folder paths that closeWithResult writes as the
     * template and save directory properties.
     */
    javax.swing.JTextField savePathText;
    private javax.swing.JSeparator saveSeparator;
    private javax.swing.JCheckBox sameColorCheck;
    private javax.swing.JCheckBox putLineCheck;
    private javax.swing.JButton templateBrowseButton;
    private javax.swing.JLabel templateFolderLabel;
    javax.swing.JTextField templatePathText;
    private javax.swing.JCheckBox transparentCheck;
    private javax.swing.JSeparator topSeparator;
    private javax.swing.JLabel widthLabel;
    private javax.swing.JLabel widthUnitLabel;
    private javax.swing.JCheckBox yesCheck;
}
