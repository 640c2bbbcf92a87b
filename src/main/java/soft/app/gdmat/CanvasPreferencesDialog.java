/*
 * Shows a modal dialog for editing canvas, window and export preferences that live as JVM system
 * properties. Each time it is shown, setVisible reads every property into the dialog's fields and
 * controls, using a fixed or screen-derived default when a value is missing or cannot be parsed.
 * The controls carry listener objects that are given this dialog, so they can reach its
 * package-visible fields and widgets. close(1) asks whether to save, writes the fields, both
 * folder text fields and the scroll choice back as system properties, then records the close
 * option in result and disposes the dialog. Because the dialog is modal, a caller's
 * setVisible(true) returns only after close hides it, and the caller can then read result.
 */
package soft.app.gdmat;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;

/**
 * Holds one working value per preference between setVisible(true), which loads them, and close,
 * which may store them; the -1 and null starting values stay in place only until the first load.
 */
public final class CanvasPreferencesDialog extends JDialog {
  /**Status:The selected option*/
  public int result = -1;
  /**Application width*/
  int appWidth = -1;
  /**application height*/
  int appHeight = -1;
  /**whether to save window size*/
  boolean saveWindowSize;
  /**Color of the story canvas background*/
  Color storyBackColor = null;
  /**Width of the canvas*/
  int canvasWidth = -1;
  /**Height of the canvas*/
  int canvasHeight = -1;
  /*Put a line between Box Data*/
  boolean putLineBetweenBoxData = false;
  /**Open Last used template*/
  boolean openLastTemplate = false;
  /*Canvas zoom type*/
  int canvasZoomType = -1;
  /**Whether to show tooltips*/
  boolean tooltipEnabled;
  /**Creates new form CanvasPreferencesDialog*/
  public CanvasPreferencesDialog (Frame parent) {
    // The true flag makes the dialog modal, so setVisible(true) blocks the calling thread until
    // close hides the dialog.
    super (parent, true);
    setIconImage (GdMatApp.getIcon().getImage());
    // Any failure here, including a missing property reaching parseColor, falls back to the same
    // light blue-grey used in setVisible.
    try {//get story back color
      storyBackColor = new Color (GdMatApp.parseColor(System.getProperty ("ih.soft.api.gdmat.story.back.color")));
    } catch (Exception ex) {
      storyBackColor = new Color (176, 196, 222);
    }
    //initialize the components
    boxMidCheck = new JCheckBox ();
    // Local group that makes the three zoom check boxes exclusive: selecting one deselects the
    // other two, so only one zoom type shows as chosen at a time.
    final ButtonGroup buttonGroup1 = new ButtonGroup ();
    mainPanel = new ParagraphGradientPanel ();
    canvasPanel = new JPanel ();
    appWidthLabel = new JLabel ();
    widthSpinner = new JSpinner ();
    appWidthUnitLabel = new JLabel ();
    appHeightLabel = new JLabel ();
    heightSpinner = new JSpinner ();
    appHeightUnitLabel = new JLabel ();
    canvasWidthLabel = new JLabel ();
    cWidthSpinner = new JSpinner ();
    canvasWidthUnitLabel = new JLabel ();
    canvasHeightLabel = new JLabel ();
    cHeightSpinner = new JSpinner ();
    canvasHeightUnitLabel = new JLabel ();
    storyColorLabel = new JLabel ();
    colorButton = new StoryColorButton (this);
    saveSizeCheck = new JCheckBox ();
    enableHelpCheck = new JCheckBox ();
    zoomTypeLabel = new JLabel ();
    centerCheck = new JCheckBox ();
    leftTopCheck = new JCheckBox ();
    scrollSpeedLabel = new JLabel ();
    scrollCombo = new javax.swing.JComboBox<String> ();
    topSeparator = new JSeparator ();
    exportPanel = new JPanel ();
    putCheck = new JCheckBox ();
    lastUsedCheck = new JCheckBox ();
    templateFolderLabel = new JLabel ();
    templateDirField = new JTextField ();
    pathBrowseButton = new JButton ();
    saveFolderLabel = new JLabel ();
    saveDirField = new javax.swing.JTextField ();
    saveBrowseButton = new JButton ();
    bottomSeparator = new JSeparator ();
    buttonPanel = new JPanel ();
    okButton = new JButton ();
    cancelButton = new JButton ();

    // The box-mid choice joins the zoom group but is disabled, so the user cannot pick it;
    // setVisible can still select it when the stored zoom type is 6.
    buttonGroup1.add (boxMidCheck);
    boxMidCheck.setText ("Box mid zoom");
    boxMidCheck.setEnabled (false);
    boxMidCheck.setName ("boxMidCheck");
    boxMidCheck.setOpaque (false);
    boxMidCheck.addItemListener(new BoxMidCheckListener(this));
    // Clicking the window's close button does nothing by default, which leaves that event entirely
    // to the WindowCloseListener added below.
    setDefaultCloseOperation (javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
    setTitle ("Canvas Preferences");
    setName ("Form");
    // Fixed size: the dialog keeps the dimensions computed by pack, which the GroupLayout sizes
    // below determine.
    setResizable (false);
    addWindowListener(new WindowCloseListener(this));
    mainPanel.setBackground(new java.awt.Color(255, 255, 255));
    mainPanel.setName("mainPanel");
    canvasPanel.setBorder (BorderFactory.createTitledBorder (BorderFactory.createEmptyBorder (1, 1, 1, 1), "Canvas Default Settings", TitledBorder.LEADING, TitledBorder.TOP, new Font ("Tahoma", Font.BOLD, 11), new Color (0, 0, 0)));
    canvasPanel.setName ("canvasPanel");
    canvasPanel.setOpaque (false);
    appWidthLabel.setText ("Application Width:");
    appWidthLabel.setName ("jLabel3");
    // The model starts at 0 with a minimum of 0, no upper bound and a step of 1, so the arrows
    // never go below zero; the other three spinners use the same model.
    widthSpinner.setModel (new SpinnerNumberModel(new Integer(0), new Integer(0), null, new Integer(1)));

    widthSpinner.setName ("widthSpinner");
    // The listener is handed this dialog, giving it access to the spinner and to the
    // package-visible size fields.
    widthSpinner.addChangeListener(new WidthSpinnerListener2(this));
    appWidthUnitLabel.setText ("pixels");
    appWidthUnitLabel.setName ("jLabel4");
    appHeightLabel.setText ("Application Height:");
    appHeightLabel.setName ("jLabel6");
    heightSpinner.setModel (new SpinnerNumberModel(new Integer(0), new Integer(0), null, new Integer(1)));

    heightSpinner.setName ("heightSpinner");
    heightSpinner.addChangeListener(new HeightSpinnerListener2(this));
    appHeightUnitLabel.setText ("pixels");
    appHeightUnitLabel.setName ("jLabel5");
    canvasWidthLabel.setText ("Canvas Default Width:");
    canvasWidthLabel.setName ("jLabel12");
    cWidthSpinner.setModel (new SpinnerNumberModel(new Integer(0), new Integer(0), null, new Integer(1)));

    cWidthSpinner.setName ("cWidthSpinner");
    cWidthSpinner.addChangeListener(new CanvasWidthSpinnerListener(this));
    canvasWidthUnitLabel.setText ("pixels");
    canvasWidthUnitLabel.setName ("jLabel20");
    canvasHeightLabel.setText ("Canvas Default Height:");
    canvasHeightLabel.setName ("jLabel19");
    cHeightSpinner.setModel (new SpinnerNumberModel(new Integer(0), new Integer(0), null, new Integer(1)));

    cHeightSpinner.setName ("cHeightSpinner");
    cHeightSpinner.addChangeListener(new CanvasHeightSpinnerListener(this));
    canvasHeightUnitLabel.setText ("pixels");
    canvasHeightUnitLabel.setName ("jLabel21");
    storyColorLabel.setText ("Story Canvas Color:");
    storyColorLabel.setName ("jLabel1");
    colorButton.setBorder(BorderFactory.createBevelBorder (BevelBorder.RAISED));
    colorButton.setFocusable (false);
    colorButton.setName ("bColorButton");
    // The colour button's listener receives this dialog, whose colorChooser field is created at
    // the end of the constructor.
    colorButton.addActionListener(new ColorButtonListener(this));
    saveSizeCheck.setText ("Save Window size");
    saveSizeCheck.setName ("saveSizeCheck");
    saveSizeCheck.setOpaque (false);
    saveSizeCheck.addItemListener(new SaveWindowSizeListener(this));
    // This initial tick is overwritten by setVisible, which sets the box from tooltipEnabled
    // before the dialog appears.
    enableHelpCheck.setSelected (true);
    enableHelpCheck.setText ("Enable Tooltip Help");
    enableHelpCheck.setName ("enableHelpCheck");
    enableHelpCheck.setOpaque (false);
    enableHelpCheck.addItemListener(new TooltipListener(this));
    zoomTypeLabel.setText ("Zoom Type:");
    zoomTypeLabel.setName ("jLabel22");
    // Centered is the starting zoom choice, and it stays selected when no stored zoom type matches
    // 1, 5 or 6.
    centerCheck.setSelected (true);
    buttonGroup1.add (centerCheck);
    centerCheck.setText ("Centered Zoom");
    centerCheck.setName ("centerCheck");
    centerCheck.setOpaque (false);
    centerCheck.addItemListener(new CenterZoomListener(this));
    buttonGroup1.add (leftTopCheck);
    leftTopCheck.setText ("Left-Top Zoom");
    leftTopCheck.setName ("leftTopCheck");
    leftTopCheck.setOpaque (false);
    leftTopCheck.addItemListener(new LeftTopZoomListener(this));
    scrollSpeedLabel.setText ("Scroll Speed:");
    scrollSpeedLabel.setName ("jLabel15");
    // The combo has a single entry, and DefaultComboBoxModel preselects the first item, so close
    // stores the index 0 as the scroll type.
    scrollCombo.setModel (new DefaultComboBoxModel<String> (new String[]{"FAST"}));

    scrollCombo.setName ("scrollCombo");
    scrollCombo.addItemListener(new ScrollSpeedListener(this));
    topSeparator.setBackground (new Color (0, 0, 0));
    topSeparator.setForeground (new Color (0, 0, 0));
    topSeparator.setName ("jSeparator3");
    // Canvas panel laid out in two columns after a 25-pixel indent: the app and canvas size rows
    // plus the colour button on the left, then after a 30-pixel gap the window and tooltip boxes,
    // the zoom choices and the scroll speed on the right; the separator spans the full width, at
    // least 564 pixels.
    GroupLayout canvasPanelLayout = new GroupLayout (canvasPanel);
    canvasPanel.setLayout (canvasPanelLayout);
    canvasPanelLayout.setHorizontalGroup (
      canvasPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addComponent(topSeparator, GroupLayout.DEFAULT_SIZE, 564, Short.MAX_VALUE)
      .addGroup(canvasPanelLayout.createSequentialGroup()
        .addGap(25, 25, 25)
        .addGroup(canvasPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(canvasPanelLayout.createSequentialGroup()
            .addGroup(canvasPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
              .addComponent(canvasWidthLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
              .addComponent(canvasHeightLabel))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(canvasPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addGroup(canvasPanelLayout.createSequentialGroup()
                .addComponent(cWidthSpinner, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(canvasWidthUnitLabel))
              .addGroup(canvasPanelLayout.createSequentialGroup()
                .addComponent(cHeightSpinner, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE)
                .addGap(4, 4, 4)
                .addComponent(canvasHeightUnitLabel))))
          .addGroup(canvasPanelLayout.createSequentialGroup()
            .addGroup(canvasPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addComponent(appWidthLabel)
              .addComponent(appHeightLabel))
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addGroup(canvasPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
              .addComponent(heightSpinner, GroupLayout.Alignment.LEADING)
              .addComponent(widthSpinner, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(canvasPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addComponent(appWidthUnitLabel)
              .addComponent(appHeightUnitLabel)))
          .addGroup(canvasPanelLayout.createSequentialGroup()
            .addComponent(storyColorLabel)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(colorButton, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)))
        .addGap(30, 30, 30)
        .addGroup(canvasPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(canvasPanelLayout.createSequentialGroup()
            .addComponent(saveSizeCheck)
            .addGap(18, 18, 18)
            .addComponent(enableHelpCheck))
          .addGroup(canvasPanelLayout.createSequentialGroup()
            .addComponent(zoomTypeLabel)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addGroup(canvasPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addComponent(leftTopCheck)
              .addComponent(centerCheck)))
          .addGroup(canvasPanelLayout.createSequentialGroup()
            .addComponent(scrollSpeedLabel)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(scrollCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
        .addGap(38, 38, 38))
    );
    // Rows are aligned by baseline, so each size row shares its line with a right-hand control,
    // for example app width with both check boxes and canvas width with the Zoom Type label and
    // the centered choice; the 1-pixel separator sits at the bottom after a stretchable gap.
    canvasPanelLayout.setVerticalGroup (
      canvasPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(canvasPanelLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(canvasPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(appWidthLabel)
          .addComponent(widthSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(appWidthUnitLabel)
          .addComponent(saveSizeCheck)
          .addComponent(enableHelpCheck))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(canvasPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(heightSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(appHeightUnitLabel)
          .addComponent(appHeightLabel))
        .addGap(18, 18, 18)
        .addGroup(canvasPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(canvasWidthLabel)
          .addComponent(centerCheck)
          .addComponent(cWidthSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(canvasWidthUnitLabel)
          .addComponent(zoomTypeLabel))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(canvasPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(canvasHeightLabel)
          .addComponent(cHeightSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(canvasHeightUnitLabel)
          .addComponent(leftTopCheck))
        .addGap(17, 17, 17)
        .addGroup(canvasPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(canvasPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(scrollSpeedLabel)
            .addComponent(scrollCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
          .addGroup(canvasPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(storyColorLabel)
            .addComponent(colorButton, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 16, Short.MAX_VALUE)
        .addComponent(topSeparator, GroupLayout.PREFERRED_SIZE, 1, GroupLayout.PREFERRED_SIZE))
    );
    // Second titled section, built the same way as the canvas panel, for the put-line and
    // last-template options and the two default folders.
    exportPanel.setBorder (BorderFactory.createTitledBorder (BorderFactory.createEmptyBorder (1, 1, 1, 1), "Export / Print Settings", TitledBorder.LEADING, TitledBorder.TOP, new Font ("Tahoma", Font.BOLD, 11), new Color (0, 0, 0)));
    exportPanel.setName ("exportPanel");
    exportPanel.setOpaque (false);
    putCheck.setText ("Put a line between Box data");
    putCheck.setName ("putCheck");
    putCheck.setOpaque (false);
    putCheck.addItemListener(new PutLineListener(this));
    lastUsedCheck.setText ("Open last used template");
    lastUsedCheck.setName ("lastUsedCheck");
    lastUsedCheck.setOpaque (false);
    lastUsedCheck.addItemListener(new LastUsedTemplateListener(this));
    templateFolderLabel.setText ("Default Template Folder:");
    templateFolderLabel.setName ("jLabel14");
    // The folder fields are read-only to the user; close writes their text directly as the
    // template and save folder properties.
    templateDirField.setBackground(java.awt.Color.white);
    templateDirField.setEditable (false);
    templateDirField.setName ("pathText");
    pathBrowseButton.setText ("Browse");
    pathBrowseButton.setName ("pathBrowseButton");
    pathBrowseButton.addActionListener(new TemplateBrowseListener(this));
    saveFolderLabel.setText ("Default Save Folder:");
    saveFolderLabel.setName ("jLabel18");
    saveDirField.setBackground(java.awt.Color.white);
    saveDirField.setEditable (false);
    saveDirField.setName ("savePathText");
    saveBrowseButton.setText ("Browse");
    saveBrowseButton.setName ("saveBrowseButton");
    saveBrowseButton.addActionListener(new SaveBrowseListener(this));
    bottomSeparator.setBackground (new Color (0, 0, 0));
    bottomSeparator.setForeground (new Color (0, 0, 0));
    bottomSeparator.setName ("jSeparator4");
    // Check boxes on the first row, then the two folder labels beside 288-pixel fields and their
    // Browse buttons; the 44-pixel trailing gap and the full-width separator can both stretch.
    GroupLayout exportPanelLayout = new GroupLayout (exportPanel);
    exportPanel.setLayout (exportPanelLayout);
    exportPanelLayout.setHorizontalGroup (
      exportPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(exportPanelLayout.createSequentialGroup()
        .addGap(36, 36, 36)
        .addGroup(exportPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(exportPanelLayout.createSequentialGroup()
            .addComponent(putCheck)
            .addGap(42, 42, 42)
            .addComponent(lastUsedCheck))
          .addGroup(exportPanelLayout.createSequentialGroup()
            .addGroup(exportPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addComponent(templateFolderLabel)
              .addComponent(saveFolderLabel))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(exportPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
              .addComponent(saveDirField, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 288, GroupLayout.PREFERRED_SIZE)
              .addComponent(templateDirField, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 288, GroupLayout.PREFERRED_SIZE))
            .addGroup(exportPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addGroup(exportPanelLayout.createSequentialGroup()
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pathBrowseButton))
              .addGroup(GroupLayout.Alignment.TRAILING, exportPanelLayout.createSequentialGroup()
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(saveBrowseButton)))))
        .addContainerGap(44, Short.MAX_VALUE))
      .addComponent(bottomSeparator, GroupLayout.DEFAULT_SIZE, 564, Short.MAX_VALUE)
    );
    // Three baseline-aligned rows (check boxes, template folder, save folder), followed by a gap
    // of at least 26 pixels and the 1-pixel separator.
    exportPanelLayout.setVerticalGroup (
      exportPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(exportPanelLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(exportPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(putCheck)
          .addComponent(lastUsedCheck))
        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        .addGroup(exportPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(templateFolderLabel)
          .addComponent(templateDirField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(pathBrowseButton))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(exportPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(saveFolderLabel)
          .addComponent(saveBrowseButton)
          .addComponent(saveDirField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 26, Short.MAX_VALUE)
        .addComponent(bottomSeparator, GroupLayout.PREFERRED_SIZE, 1, GroupLayout.PREFERRED_SIZE))
    );
    buttonPanel.setName ("buttonPanel");
    buttonPanel.setOpaque (false);
    // Alt+S activates Save, and Alt+C activates Cancel below.
    okButton.setMnemonic ('S');
    okButton.setText ("Save");
    okButton.setName ("okButton");
    okButton.addActionListener(new OkListener(this));
    cancelButton.setMnemonic ('C');
    cancelButton.setText ("Cancel");
    cancelButton.setName ("cancelButton");
    cancelButton.addActionListener(new CancelListener(this));
    GroupLayout buttonPanelLayout = new GroupLayout (buttonPanel);
    buttonPanel.setLayout (buttonPanelLayout);
    // A container gap of at least 421 pixels pushes the two 73-pixel buttons to the right edge,
    // leaving 39 pixels after Cancel.
    buttonPanelLayout.setHorizontalGroup (
      buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(GroupLayout.Alignment.TRAILING, buttonPanelLayout.createSequentialGroup()
        .addContainerGap(421, Short.MAX_VALUE)
        .addComponent(okButton, GroupLayout.PREFERRED_SIZE, 73, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, 73, GroupLayout.PREFERRED_SIZE)
        .addGap(39, 39, 39))
    );
    buttonPanelLayout.setVerticalGroup (
      buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(buttonPanelLayout.createSequentialGroup()
        .addGroup(buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(cancelButton)
          .addComponent(okButton))
        .addContainerGap(20, Short.MAX_VALUE))
    );
    // Stacks the canvas panel, the export panel and the button row vertically; the two settings
    // panels share an 18-pixel left inset and a 20-pixel right inset.
    GroupLayout mainPanelLayout = new GroupLayout (mainPanel);
    mainPanel.setLayout (mainPanelLayout);
    mainPanelLayout.setHorizontalGroup (
      mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addComponent(buttonPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
      .addGroup(GroupLayout.Alignment.TRAILING, mainPanelLayout.createSequentialGroup()
        .addGap(18, 18, 18)
        .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
          .addComponent(exportPanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          .addComponent(canvasPanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        .addGap(20, 20, 20))
    );
    mainPanelLayout.setVerticalGroup (
      mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(mainPanelLayout.createSequentialGroup()
        .addContainerGap()
        .addComponent(canvasPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(exportPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addGap(18, 18, 18)
        .addComponent(buttonPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );
    // pack sizes the dialog once from the layouts; since it cannot be resized, this is its final
    // size.
    getContentPane().add (mainPanel, BorderLayout.CENTER);
    pack();
    // Asks for Cancel to receive focus initially, so pressing Enter or Space on first display does
    // not trigger Save.
    this.cancelButton.requestFocus ();
    //create the color chooser dialog
    colorChooser = new ColorChooserDialog (this, "Select a color");
    //set the key binding for Escape key to close the dialog
    getRootPane().getActionMap().put ("CLOSE", new CloseAction9(this, "close"));
    // WHEN_IN_FOCUSED_WINDOW makes Escape fire the CLOSE action from whichever component has focus
    // inside the dialog, not only from the root pane.
    getRootPane().getInputMap (javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put (KeyStroke.getKeyStroke (KeyEvent.VK_ESCAPE, 0), "CLOSE");

  }
  /**Asks whether to save the settings, then closes the dialog*/
  final void close (int closeOption) {
    // Only option 1 triggers the save prompt; any other option hides the dialog at once without
    // writing anything. For close(1): Yes writes the properties and hides with result 1, No hides
    // with result 1 without writing, and Cancel returns early with the dialog still open.
    // Dismissing the prompt window returns CLOSED_OPTION, which matches neither test and so counts
    // as No.
    if (closeOption == 1) {
      int opt = -1;
      if ((opt = JOptionPane.showConfirmDialog (this, "Do you want to save the changes?",
        GdMatApp.getWindowTitle(), JOptionPane.YES_NO_CANCEL_OPTION)) == JOptionPane.YES_OPTION) {
        // Numbers and booleans are stored as their string forms, so a width that was never loaded
        // is written as "-1".
        System.setProperty ("ih.soft.api.gdmat.app.width", appWidth + "");
        System.setProperty ("ih.soft.api.gdmat.app.height", appHeight + "");
        System.setProperty ("ih.soft.api.gdmat.app.save.window.size", "" + saveWindowSize);
        System.setProperty ("ih.soft.api.gdmat.app.tooltip.enabled", "" + tooltipEnabled);
        System.setProperty ("ih.soft.api.gdmat.app.canvas.width", canvasWidth + "");
        System.setProperty ("ih.soft.api.gdmat.app.canvas.height", canvasHeight + "");
        // Stored in the format that parseColor reads back in the constructor and in setVisible.
        System.setProperty ("ih.soft.api.gdmat.story.back.color", GdMatApp.formatColor(storyBackColor));
        System.setProperty ("ih.soft.api.gdmat.app.canvas.zoom.type", "" + canvasZoomType);
        System.setProperty ("ih.soft.api.gdmat.app.box.data.put.line", "" + putLineBetweenBoxData);
        System.setProperty ("ih.soft.api.gdmat.app.box.new.last.template", "" + openLastTemplate);
        // Both folder values come from the text fields rather than from fields of this class, so
        // whatever text they hold is what gets stored.
        System.setProperty ("ih.soft.api.gdmat.app.box.new.template.dir", templateDirField.getText());
        System.setProperty ("ih.soft.api.gdmat.app.document.save.dir", saveDirField.getText());
        // Every save resets this flag to "false".
        System.setProperty ("gdmat.template.path.set", "false");
        // Stores the combo position, not its text.
        System.setProperty ("ih.soft.api.gdmat.app.canvas.scroll.type",
          scrollCombo.getSelectedIndex() + "");
      } else if (opt == JOptionPane.CANCEL_OPTION) {
        return;
      }
    }
    // Set before hiding, so the result is already in place when a modal setVisible(true) call
    // returns in the caller.
    result = closeOption;
    setVisible (false);
    // Releases the window's native resources; showing the dialog again recreates them, and
    // setVisible reloads every value from the properties.
    dispose();
  }

  /**Loads the settings from the system properties before showing*/
  @Override
  public final void setVisible (boolean param) {
    // Loading happens only when the dialog is being shown; hiding goes straight to the superclass.
    if (param) {//showing so load settings
      try {//get story back color
        storyBackColor = new Color (GdMatApp.parseColor (System.getProperty ("ih.soft.api.gdmat.story.back.color")));
      } catch (Exception ex) {
        storyBackColor = new Color (176, 196, 222);
      }
      //get the width setting
      String val = System.getProperty ("ih.soft.api.gdmat.app.width");
      try {
        appWidth = Integer.parseInt (val.trim());
      } catch (Exception ex) {
        appWidth = 900;
      }
      // Setting the value fires the spinner's change listener whenever it differs from the current
      // value.
      widthSpinner.setValue (appWidth);
      //get the height setting
      val = System.getProperty ("ih.soft.api.gdmat.app.height");
      try {
        appHeight = Integer.parseInt (val.trim());
      } catch (Exception ex) {
        // Unlike the width branch, a missing or bad height also prints a stack trace before
        // defaulting to 650.
        ex.printStackTrace();
        appHeight = 650;
      }
      heightSpinner.setValue (appHeight);
      //save window size
      val = System.getProperty ("ih.soft.api.gdmat.app.save.window.size");
      try {
        // parseBoolean returns true only for "true" in any letter case and false for any other
        // text; only a null property throws, which keeps the old field value.
        saveWindowSize = Boolean.parseBoolean (val.trim());
      } catch (Exception ex) {
      }
      // setSelected fires the box's item listener whenever the state changes.
      saveSizeCheck.setSelected (saveWindowSize);
      //tooltip enabled
      val = System.getProperty ("ih.soft.api.gdmat.app.tooltip.enabled");
      try {
        tooltipEnabled = Boolean.parseBoolean (val.trim());
      } catch (Exception ex) {
      }
      enableHelpCheck.setSelected (tooltipEnabled);
      //get the width setting
      val = System.getProperty ("ih.soft.api.gdmat.app.canvas.width");
      try {
        canvasWidth = Integer.parseInt (val.trim());
      } catch (Exception ex) {
        // On a 1920-pixel-wide screen the default becomes 3840.
        canvasWidth = 2 * Toolkit.getDefaultToolkit().getScreenSize().width;
      }
      cWidthSpinner.setValue (canvasWidth);
      //get the height setting
      val = System.getProperty ("ih.soft.api.gdmat.app.canvas.height");
      try {
        canvasHeight = Integer.parseInt (val.trim());
      } catch (Exception ex) {
        // On a 1080-pixel-high screen the default becomes 2160.
        canvasHeight = 2 * Toolkit.getDefaultToolkit().getScreenSize().height;
      }
      cHeightSpinner.setValue (canvasHeight);
      //Canvas zoom type
      val = System.getProperty ("ih.soft.api.gdmat.app.canvas.zoom.type");
      try {
        // A missing or non-numeric value leaves canvasZoomType unchanged, so the switch below
        // keeps the previous selection.
        canvasZoomType = Integer.parseInt (val.trim());
      } catch (Exception ex) {
      }
      // Selecting a button in the zoom group deselects the other two, so one case is enough to
      // move the choice.
      switch (canvasZoomType) {
        case 1:
          leftTopCheck.setSelected (true);
          break;
        case 5:
          centerCheck.setSelected (true);
          break;
        case 6:
          boxMidCheck.setSelected (true);
          break;
      }
      //Put a line between Box data
      val = System.getProperty ("ih.soft.api.gdmat.app.box.data.put.line");
      try {
        putLineBetweenBoxData = Boolean.parseBoolean (val.trim());
      } catch (Exception ex) {
      }
      // The check box is synced to the field even when loading fails and the field keeps its
      // earlier value.
      putCheck.setSelected (putLineBetweenBoxData);
      //Open last template
      val = System.getProperty ("ih.soft.api.gdmat.app.box.new.last.template");
      try {
        openLastTemplate = Boolean.parseBoolean (val.trim());
      } catch (Exception ex) {
      }
      lastUsedCheck.setSelected (openLastTemplate);
      //Template dir
      val = System.getProperty ("ih.soft.api.gdmat.app.box.new.template.dir");
      try {
        // With no stored folder, the application's template folder is shown; a stored relative
        // path is resolved against the JVM's working directory.
        if (val == null) {
          val = GdMatApp.getTemplateFolder (). getAbsolutePath();
        } else {
          val = new File (val).getAbsolutePath();
        }
        templateDirField.setText (val);
        // Moves the caret to the start so a long path shows its beginning in the narrow field.
        templateDirField.setCaretPosition (0);
      } catch (Exception ex) {
      }
      //Default save dir
      val = System.getProperty ("ih.soft.api.gdmat.app.document.save.dir");
      try {
        // An empty or missing save folder falls back to JFileChooser's default directory, which
        // depends on the platform.
        if (val == null || val.equals ("")) {
          val = new JFileChooser().getCurrentDirectory ().getAbsolutePath();
        } else {
          val = new File (val).getAbsolutePath();
        }
        saveDirField.setText (val);
        saveDirField.setCaretPosition (0);
      } catch (Exception ex) {
      }
    }
    // Called last so every control is loaded before the dialog appears; for this modal dialog,
    // showing blocks here until close hides it.
    super.setVisible (param);
  }
  /**
   * The widgets below are built and laid out in the constructor; the package-visible spinners,
   * folder fields and scroll combo can be read by the listener classes, and close reads the folder
   * fields and combo directly.
   */
  private JButton colorButton;
  private javax.swing.JCheckBox boxMidCheck;
  private JPanel buttonPanel;
  JSpinner cHeightSpinner;
  JSpinner cWidthSpinner;
  private JButton cancelButton;
  private JPanel canvasPanel;
  private JCheckBox centerCheck;
  private JCheckBox enableHelpCheck;
  private JPanel exportPanel;
  JSpinner heightSpinner;
  private JLabel storyColorLabel;
  private JLabel canvasWidthLabel;
  private JLabel templateFolderLabel;
  private JLabel scrollSpeedLabel;
  private JLabel saveFolderLabel;
  private JLabel canvasHeightLabel;
  private JLabel canvasWidthUnitLabel;
  private JLabel canvasHeightUnitLabel;
  private JLabel zoomTypeLabel;
  private JLabel appWidthLabel;
  private JLabel appWidthUnitLabel;
  private JLabel appHeightUnitLabel;
  private JLabel appHeightLabel;
  private JSeparator topSeparator;
  private JSeparator bottomSeparator;
  private JCheckBox lastUsedCheck;
  private JCheckBox leftTopCheck;
  private JPanel mainPanel;
  private JButton okButton;
  private JButton pathBrowseButton;
  /**
   * Holds the template folder path, which is loaded by setVisible and stored as-is by close.
   */
  JTextField templateDirField;
  private JCheckBox putCheck;
  private JButton saveBrowseButton;
  /**
   * Holds the default save folder path, which is loaded by setVisible and stored as-is by close.
   */
  JTextField saveDirField;
  private JCheckBox saveSizeCheck;
  /**
   * Only its selected index is used; close writes that index as the scroll type.
   */
  JComboBox<String> scrollCombo;
  JSpinner widthSpinner;
  // End of variables declaration

  /**The color chooser dialog*/
  final ColorChooserDialog colorChooser;
}
