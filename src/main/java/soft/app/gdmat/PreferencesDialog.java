/*
 * Modal preferences dialog that edits application, canvas, box, image and export settings kept as
 * JVM system properties. Each time it is shown, setVisible reads every property into the dialog's
 * fields and widgets, using fixed defaults when a value is missing or cannot be parsed. The
 * listeners attached in initComponents each receive this dialog and handle the user's edits.
 * confirmAndClose(1) asks whether to save and, on Yes, writes the fields and several widget states
 * back to system properties; any other option closes without writing. The constructor loads only
 * the three colours, so the other fields keep their -1 or false starting values until the first
 * setVisible(true).
 */
package soft.app.gdmat;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;

/**
 * Edited values live in the plain fields below rather than in a settings object, and the listener
 * objects built in initComponents are each given this dialog. A field value of -1, false or null
 * only means that nothing has been loaded into it yet.
 */
public final class PreferencesDialog extends JDialog {

    /**
     * Read after the dialog closes: it stays -1 until confirmAndClose finishes and then holds the
     * option passed in, whether or not the user chose to save. If the user picks Cancel in the
     * confirmation box, result is left unchanged.
     */
    public int result = -1;
    /**
     * Auto-save counts as enabled exactly when autoSaveSeconds is not -1 after loading. On save, a
     * disabled auto-save is written as -1 whatever number the spinner still shows.
     */
    boolean autoSaveEnabled = false;
    int autoSaveSeconds = -1;
    /**
     * Main window size in pixels. setVisible falls back to 900 by 650 when the property is missing
     * or is not an integer.
     */
    int appWidth = -1;
    int appHeight = -1;
    /**
     * If one of these boolean properties is missing, the trim call throws and the catch keeps the
     * field's previous value. Text that is present but is not "true" gives false, because
     * Boolean.parseBoolean never throws.
     */
    boolean tooltipEnabled = false;
    boolean saveZoom = false;
    boolean saveWindowSize = false;
    boolean startMaximized = false;
    /**
     * Canvas size in pixels. When the property is unusable, it defaults to twice the screen size.
     */
    int canvasWidth = -1;
    int canvasHeight = -1;
    /**
     * Colour of the story canvas. It falls back to RGB 176, 196, 222 whenever the property is
     * missing or cannot be parsed.
     */
    Color storyBackColor = null;
    /**
     * Zoom type code. Only 1 (left-top), 5 (centered) and 6 (box mid) select a checkbox; any other
     * value is stored and written back as it is.
     */
    int canvasZoomType = -1;
    int boxWidth = -1;             //default box width
    int boxHeight = -1;            //default box height
    Color boxBackColor = null;     //container box back color
    Color boxBorderColor = null;   //container box border color
    /**
     * Values read from the property that are above 1 are clamped to 1 in setVisible, and
     * unparsable text gives 0.
     */
    int boxBorderWidth = -1;       //0 or 1
    boolean boxAutoSelect = false;
    boolean boxPutLine = false;
    boolean openLastTemplate = false;
    /**
     * Assigned after initComponents returns, so it is still null while the widgets and their
     * listeners are being created.
     */
    final ColorChooserDialog colorChooser;
    /**
     * Loaded from a classpath resource in the constructor, before initComponents builds the label
     * that sits next to the limit spinner.
     */
    final ImageIcon alertIcon;
    /**
     * Package-private. In the image settings layout it gets a fixed 20 by 20 slot, a hand cursor
     * and its own mouse listener.
     */
    JLabel alertLabel;

    /**
     * The three colours are loaded before initComponents, so the colour buttons, which receive
     * this dialog, are built after those fields are set. Every other setting is read only when the
     * dialog is shown.
     */
    public PreferencesDialog(java.awt.Frame parent) {
        super(parent, true);
        this.setIconImage(GdMatApp.getIcon().getImage());

        // The value from GdMatApp.parseColor is passed to Color(int), so it is taken as a packed
        // RGB integer. Any exception, including one caused by a missing property, selects the
        // fallback colour.
        try {
            storyBackColor = new Color(GdMatApp.parseColor(System.getProperty("ih.soft.api.gdmat.story.back.color")));
        } catch (Exception exception) {
            storyBackColor = new Color(176, 196, 222);
        }

        try {
            boxBorderColor = new Color(GdMatApp.parseColor(System.getProperty("ih.soft.api.gdmat.app.box.border.color")));
        } catch (Exception exception) {
            boxBorderColor = Color.BLACK;
        }

        try {
            boxBackColor = new Color(GdMatApp.parseColor(System.getProperty("ih.soft.api.gdmat.app.box.back.color")));
        } catch (Exception exception) {
            boxBackColor = Color.WHITE;
        }

        alertIcon = new ImageIcon(GdMatApp.class.getResource("/ih/soft/app/gui/component/resources/alert_20x20.png"));
        // initComponents creates every widget, so it must run before cancelButton is used on the
        // next line; otherwise that call would hit a null field.
        initComponents();
        //focus the cancel button
        cancelButton.requestFocus();
        colorChooser = new ColorChooserDialog(this, "Select a color");
        // The action map and the input map are linked by the shared key "CLOSE".
        // WHEN_IN_FOCUSED_WINDOW lets Escape trigger CloseAction no matter which child component
        // has the focus.
        this.getRootPane().getActionMap().put("CLOSE", new CloseAction(this, "close"));
        this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "CLOSE");
    }

    /**
     * Maps a zoom type code to its checkbox: 1 gives left-top, 5 gives centered and 6 gives box
     * mid. The three boxes share zoomGroup, so selecting one clears the others. Any other code
     * leaves the current selection as it is. setVisible repeats the same mapping for the
     * canvasZoomType it loads.
     */
    public final void selectZoomType(int zoomType) {
        switch (zoomType) {
            case 1:
                leftTopCheck.setSelected(true);
                break;

            case 5:
                centerCheck.setSelected(true);
                break;
            case 6:
                boxMidCheck.setSelected(true);
                break;
        }
    }

    /**
     * Closes the dialog and stores option in result. Only option 1 shows a prompt: Yes writes
     * every setting, Cancel returns and leaves the dialog open, and No or closing the prompt falls
     * through and closes without writing. For example, option 1 followed by Yes gives result 1
     * with the properties updated, while option 0 gives result 0 with no prompt and nothing
     * written.
     */
    final void confirmAndClose(int option) {
        if (option == 1) {
            int choice = JOptionPane.NO_OPTION;
            choice = JOptionPane.showConfirmDialog(this, "Do you want to save the changes?",
                    GdMatApp.getWindowTitle(), JOptionPane.YES_NO_CANCEL_OPTION);
            if (choice == JOptionPane.YES_OPTION) {
                //save settings
                System.setProperty("ih.soft.api.gdmat.story.back.color", GdMatApp.formatColor(this.storyBackColor));
                // If auto-save is off, -1 is stored, which setVisible reads back as disabled.
                if (this.autoSaveEnabled) {
                    System.setProperty("ih.soft.api.gdmat.story.save.after", "" + this.autoSaveSeconds);
                } else {
                    System.setProperty("ih.soft.api.gdmat.story.save.after", "-1");
                }
                // These values come from the dialog's fields. The image, colour-sharing and
                // opacity settings further down have no field and are read directly from their
                // widgets.
                System.setProperty("ih.soft.api.gdmat.app.width", "" + this.appWidth);
                System.setProperty("ih.soft.api.gdmat.app.height", "" + this.appHeight);
                System.setProperty("ih.soft.api.gdmat.app.canvas.width", "" + this.canvasWidth);
                System.setProperty("ih.soft.api.gdmat.app.canvas.height", "" + this.canvasHeight);
                System.setProperty("ih.soft.api.gdmat.app.save.zoom", "" + this.saveZoom);
                System.setProperty("ih.soft.api.gdmat.app.save.window.size", "" + this.saveWindowSize);
                System.setProperty("ih.soft.api.gdmat.app.start.maximized", "" + this.startMaximized);
                System.setProperty("ih.soft.api.gdmat.app.tooltip.enabled", "" + this.tooltipEnabled);
                System.setProperty("ih.soft.api.gdmat.app.canvas.zoom.type", "" + this.canvasZoomType);
                System.setProperty("ih.soft.api.gdmat.app.box.width", "" + this.boxWidth);
                System.setProperty("ih.soft.api.gdmat.app.box.height", "" + this.boxHeight);
                // The colours are converted back to text with GdMatApp.formatColor, which is the
                // counterpart of the parseColor call used when they are loaded.
                System.setProperty("ih.soft.api.gdmat.app.box.back.color", "" + GdMatApp.formatColor(this.boxBackColor));
                System.setProperty("ih.soft.api.gdmat.app.box.same.color", "" + sameColorCheck.isSelected());
                // Opacity is stored as the inverse of the Transparent box, so a checked box is
                // written as "false". setVisible applies the same inversion when it reads the
                // value.
                System.setProperty("ih.soft.api.gdmat.app.box.opaque", "" + !transparentCheck.isSelected());
                System.setProperty("ih.soft.api.gdmat.app.box.border.color", GdMatApp.formatColor(this.boxBorderColor));
                System.setProperty("ih.soft.api.gdmat.app.box.border.width", "" + this.boxBorderWidth);
                System.setProperty("ih.soft.api.gdmat.app.box.auto.select", "" + this.boxAutoSelect);
                System.setProperty("ih.soft.api.gdmat.app.box.image.keepRatio", "" + keepRatioCheck.isSelected());
                System.setProperty("ih.soft.api.gdmat.app.box.image.fitBox", "" + fitCheck.isSelected());
                System.setProperty("ih.soft.api.gdmat.app.box.image.rescale", "" + rescaleCheck.isSelected());
                // The spinner value is written in decimal, for example "500". The limit spinner's
                // model keeps it between 100 and 1920.
                System.setProperty("ih.soft.api.gdmat.app.box.image.limit", "" + limitSpinner.getValue().toString());
                System.setProperty("ih.soft.api.gdmat.app.box.data.put.line", "" + this.boxPutLine);
                System.setProperty("ih.soft.api.gdmat.app.box.new.last.template", "" + this.openLastTemplate);
                // The folders are saved exactly as shown in the read-only fields, which setVisible
                // filled with absolute paths.
                System.setProperty("ih.soft.api.gdmat.app.box.new.template.dir", templatePathField.getText());
                System.setProperty("ih.soft.api.gdmat.app.document.save.dir", savePathField.getText());
                // This flag is reset to "false" on every save, whatever it held before.
                System.setProperty("gdmat.template.path.set", "false");
                // The scroll type is stored as the combo box's selected index. With "FAST" as the
                // only entry, and selected by default, that index is 0.
                System.setProperty("ih.soft.api.gdmat.app.canvas.scroll.type", String.valueOf(this.scrollCombo.getSelectedIndex()));
            } else if (choice == JOptionPane.CANCEL_OPTION) {
                return;
            }
        }
        // Reached after Yes, No, a closed prompt, or any option other than 1. Hiding goes through
        // the overridden setVisible, which skips all loading when it receives false.
        result = option;
        setVisible(false);
        dispose();
    }

    /**
     * Showing the dialog first reloads every setting from system properties, so edits that were
     * never saved are dropped. Hiding goes straight to JDialog. The loading happens before
     * super.setVisible(true), which blocks on a modal dialog until it is hidden, so the widgets
     * are filled before the user sees them.
     */
    @Override
    public final void setVisible(boolean state) {
        if (state) {
            // The colours are reloaded here as well, because a save made since the constructor ran
            // may have changed them.
            try {
                this.storyBackColor = new Color(GdMatApp.parseColor(System.getProperty("ih.soft.api.gdmat.story.back.color")));
            } catch (Exception exception) {
                this.storyBackColor = new Color(176, 196, 222);
            }
            try {
                this.boxBorderColor = new Color(GdMatApp.parseColor(System.getProperty("ih.soft.api.gdmat.app.box.border.color")));
            } catch (Exception exception) {
                this.boxBorderColor = Color.BLACK;
            }

            try {
                this.boxBackColor = new Color(GdMatApp.parseColor(System.getProperty("ih.soft.api.gdmat.app.box.back.color")));
            } catch (Exception exception) {
                this.boxBackColor = Color.WHITE;
            }
            // Missing or empty text is replaced by a default before parsing. Boolean.parseBoolean
            // returns true only for "true", ignoring case, so any other stored text unchecks the
            // box.
            String sameColorStr = System.getProperty("ih.soft.api.gdmat.app.box.same.color");
            try {
                if (sameColorStr == null || sameColorStr.equals("")) {
                    sameColorStr = "false";
                }
                sameColorCheck.setSelected(Boolean.parseBoolean(sameColorStr));
            } catch (Exception exception) {
            }
            // A missing opacity value is treated as "false", which checks the Transparent box; a
            // stored "true" unchecks it.
            String opaqueStr = System.getProperty("ih.soft.api.gdmat.app.box.opaque");
            try {
                if (opaqueStr == null || opaqueStr.equals("")) {
                    opaqueStr = "false";
                }
                transparentCheck.setSelected(!Boolean.parseBoolean(opaqueStr));
            } catch (Exception exception) {
            }
            // Both image-fitting options default to checked when their property is missing or
            // empty.
            String keepRatioStr = System.getProperty("ih.soft.api.gdmat.app.box.image.keepRatio");
            try {
                if (keepRatioStr == null || keepRatioStr.equals("")) {
                    keepRatioStr = "true";
                }
                keepRatioCheck.setSelected(Boolean.parseBoolean(keepRatioStr));
            } catch (Exception exception) {
            }
            String fitBoxStr = System.getProperty("ih.soft.api.gdmat.app.box.image.fitBox");
            try {
                if (fitBoxStr == null || fitBoxStr.equals("")) {
                    fitBoxStr = "true";
                }
                fitCheck.setSelected(Boolean.parseBoolean(fitBoxStr));
            } catch (Exception exception) {
            }
            // A missing limit means 500. Non-numeric text makes parseInt throw, and the spinner
            // then keeps its previous value, which is 100 on the first show.
            String limitStr = System.getProperty("ih.soft.api.gdmat.app.box.image.limit");
            try {
                if (limitStr == null || limitStr.equals("")) {
                    limitStr = "500";
                }
                limitSpinner.setValue(Integer.parseInt(limitStr));
            } catch (Exception exception) {
            }
            // A missing property makes trim throw, so autoSaveSeconds keeps its previous value: -1
            // on the first show, which leaves auto-save off. For example, "300" checks the box,
            // sets the spinner to 300 and enables it, while "-1" unchecks the box and disables the
            // spinner, which keeps its old number.
            String autoSaveStr = System.getProperty("ih.soft.api.gdmat.story.save.after");
            try {
                this.autoSaveSeconds = Integer.parseInt(autoSaveStr.trim());
            } catch (Exception exception) {
            }
            this.autoSaveEnabled = this.autoSaveSeconds != -1;
            if (this.autoSaveEnabled) {
                autoSaveSpinner.setValue(new Integer(this.autoSaveSeconds));
            }
            autoSaveCheck.setSelected(this.autoSaveEnabled);
            autoSaveSpinner.setEnabled(this.autoSaveEnabled);
            // Unlike the boolean flags, these integer sizes reset to a fixed default rather than
            // keeping their previous value when the text is missing or unparsable.
            String app_width = System.getProperty("ih.soft.api.gdmat.app.width");
            try {
                this.appWidth = Integer.parseInt(app_width.trim());
            } catch (Exception exception) {
                this.appWidth = 900;
            }
            widthSpinner.setValue(this.appWidth);
            String app_height = System.getProperty("ih.soft.api.gdmat.app.height");
            try {
                this.appHeight = Integer.parseInt(app_height.trim());
            } catch (Exception exception) {
                this.appHeight = 650;
            }
            heightSpinner.setValue(this.appHeight);
            // A missing or bad zoom type keeps the previous canvasZoomType. Codes other than 1, 5
            // and 6 leave zoomGroup unchanged, and on the first show that means Centered stays
            // selected.
            String zoomType = System.getProperty("ih.soft.api.gdmat.app.canvas.zoom.type");
            try {
                this.canvasZoomType = Integer.parseInt(zoomType.trim());
            } catch (Exception exception) {
            }
            switch (canvasZoomType) {
                case 1:
                    leftTopCheck.setSelected(true);
                    break;

                case 5:
                    centerCheck.setSelected(true);
                    break;
                case 6:
                    boxMidCheck.setSelected(true);
                    break;
            }
            // On the first show with no property, tooltipEnabled stays false and the help box,
            // which starts checked, is unchecked.
            String tooltipStr = System.getProperty("ih.soft.api.gdmat.app.tooltip.enabled");
            try {
                this.tooltipEnabled = Boolean.parseBoolean(tooltipStr.trim());
            } catch (Exception exception) {
            }
            enableHelpCheck.setSelected(this.tooltipEnabled);
            String zoomStr = System.getProperty("ih.soft.api.gdmat.app.save.zoom");
            try {
                this.saveZoom = Boolean.parseBoolean(zoomStr.trim());
            } catch (Exception exception) {
            }
            saveZoomCheck.setSelected(this.saveZoom);
            String sizeStr = System.getProperty("ih.soft.api.gdmat.app.save.window.size");
            try {
                this.saveWindowSize = Boolean.parseBoolean(sizeStr.trim());
            } catch (Exception exception) {
            }
            saveSizeCheck.setSelected(this.saveWindowSize);
            String maxStr = System.getProperty("ih.soft.api.gdmat.app.start.maximized");
            try {
                this.startMaximized = Boolean.parseBoolean(maxStr.trim());
            } catch (Exception exception) {
            }
            maxCheck.setSelected(this.startMaximized);

            // The fallback is twice each screen dimension, computed with a left shift by one. On a
            // 1920 by 1080 screen this gives a 3840 by 2160 canvas.
            String cWidth = System.getProperty("ih.soft.api.gdmat.app.canvas.width");
            try {
                this.canvasWidth = Integer.parseInt(cWidth.trim());
            } catch (Exception exception) {
                this.canvasWidth = Toolkit.getDefaultToolkit().getScreenSize().width << 1;
            }
            canvasWidthSpinner.setValue(this.canvasWidth);

            String cHeight = System.getProperty("ih.soft.api.gdmat.app.canvas.height");
            try {
                this.canvasHeight = Integer.parseInt(cHeight.trim());
            } catch (Exception exception) {
                this.canvasHeight = Toolkit.getDefaultToolkit().getScreenSize().height << 1;
            }
            canvasHeightSpinner.setValue(this.canvasHeight);

            // Default box size when its properties are unusable: 300 by 200 pixels.
            String boxWidthStr = System.getProperty("ih.soft.api.gdmat.app.box.width");
            try {
                this.boxWidth = Integer.parseInt(boxWidthStr.trim());
            } catch (Exception exception) {
                this.boxWidth = 300;
            }
            boxWidthSpinner.setValue(this.boxWidth);
            String boxHeightStr = System.getProperty("ih.soft.api.gdmat.app.box.height");
            try {
                this.boxHeight = Integer.parseInt(boxHeightStr.trim());
            } catch (Exception exception) {
                this.boxHeight = 200;
            }
            boxHeightSpinner.setValue(this.boxHeight);
            // A stored width above 1 is clamped to 1 and written back at once, before any save, so
            // the property is corrected even if the user later cancels. For example, "3" becomes
            // 1, while missing or non-numeric text gives 0. The result matches the 0 to 1 range of
            // the border spinner.
            String boxBorderWidthStr = System.getProperty("ih.soft.api.gdmat.app.box.border.width");
            try {
                boxBorderWidth = Integer.parseInt(boxBorderWidthStr.trim());
                if (boxBorderWidth > 1) {
                    boxBorderWidth = 1;
                    System.setProperty("ih.soft.api.gdmat.app.box.border.width", "" + boxBorderWidth);
                }
            } catch (Exception exception) {
                boxBorderWidth = 0;
            }
            borderWidthSpinner.setValue(boxBorderWidth);

            // If the property is missing, the previous boxAutoSelect is kept. Selecting either yes
            // or no through autoSelectGroup clears the other, so exactly one of them shows the
            // current value.
            String autoSelect = System.getProperty("ih.soft.api.gdmat.app.box.auto.select");
            try {
                this.boxAutoSelect = Boolean.parseBoolean(autoSelect.trim());
            } catch (Exception exception) {
            }
            if (this.boxAutoSelect) {
                yesCheck.setSelected(true);
            } else {
                noCheck.setSelected(true);
            }

            // Both flags follow the same pattern as the other booleans: a missing property keeps
            // the field's previous value.
            String putBoxDataLine = System.getProperty("ih.soft.api.gdmat.app.box.data.put.line");
            try {
                this.boxPutLine = Boolean.parseBoolean(putBoxDataLine.trim());
            } catch (Exception exception) {
            }
            putLineCheck.setSelected(this.boxPutLine);
            String lastTemplate = System.getProperty("ih.soft.api.gdmat.app.box.new.last.template");
            try {
                this.openLastTemplate = Boolean.parseBoolean(lastTemplate.trim());
            } catch (Exception exception) {
            }
            lastUsedCheck.setSelected(this.openLastTemplate);

            // The fallback to GdMatApp.getTemplateFolder() applies only when the property is null.
            // An empty string goes through File and becomes the absolute path of the current
            // working directory.
            String onOpenTemplateDir = System.getProperty("ih.soft.api.gdmat.app.box.new.template.dir");
            try {
                if (onOpenTemplateDir == null) {
                    onOpenTemplateDir = GdMatApp.getTemplateFolder().getAbsolutePath();
                } else {
                    onOpenTemplateDir = new File(onOpenTemplateDir).getAbsolutePath();
                }
                templatePathField.setText(onOpenTemplateDir);
                // Setting the caret to 0 scrolls the narrow field so that the start of a long path
                // is visible.
                templatePathField.setCaretPosition(0);
            } catch (Exception exception) {
            }
            // In this branch both null and empty text fall back to the starting folder of a new
            // JFileChooser, which is the platform's default directory.
            String onSaveDirStr = System.getProperty("ih.soft.api.gdmat.app.document.save.dir");
            try {
                if (onSaveDirStr == null || onSaveDirStr.equals("")) {
                    onSaveDirStr = new JFileChooser().getCurrentDirectory().getAbsolutePath();
                } else {
                    onSaveDirStr = new File(onSaveDirStr).getAbsolutePath();
                }
                savePathField.setText(onSaveDirStr);
                savePathField.setCaretPosition(0);
            } catch (Exception exception) {
            }
        }
        super.setVisible(state);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {
        // The button groups are created first, so the zoom and yes/no checkboxes can be added to
        // them as they are configured below.
        zoomGroup = new ButtonGroup();
        autoSelectGroup = new ButtonGroup();
        mainPanel = new PreferencesMainPanel();
        appPanel = new JPanel();
        appWidthLabel = new JLabel();
        widthSpinner = new JSpinner();
        appWidthPixels = new JLabel();
        appHeightLabel = new JLabel();
        heightSpinner = new JSpinner();
        appHeightPixels = new JLabel();
        saveSizeCheck = new JCheckBox();
        saveZoomCheck = new JCheckBox();
        maxCheck = new JCheckBox();
        autoSaveCheck = new JCheckBox();
        autoSaveSpinner = new JSpinner();
        secondsLabel = new JLabel();
        enableHelpCheck = new JCheckBox();
        appSeparator = new JSeparator();
        canvasPanel = new JPanel();
        canvasWidthLabel = new JLabel();
        canvasWidthSpinner = new JSpinner();
        canvasWidthPixels = new JLabel();
        canvasHeightLabel = new JLabel();
        canvasHeightSpinner = new JSpinner();
        canvasHeightPixels = new JLabel();
        zoomTypeLabel = new JLabel();
        centerCheck = new JCheckBox();
        leftTopCheck = new JCheckBox();
        storyColorLabel = new JLabel();
        // The three colour buttons are built with this dialog, after the constructor has already
        // loaded the colour fields.
        storyColorButton = new StoryColorButton(this);
        scrollSpeedLabel = new JLabel();
        scrollCombo = new JComboBox<String>();
        canvasSeparator = new JSeparator();
        boxPanel = new JPanel();
        boxWidthLabel = new JLabel();
        boxWidthSpinner = new JSpinner();
        boxWidthPixels = new JLabel();
        boxHeightLabel = new JLabel();
        boxHeightSpinner = new JSpinner();
        boxHeightPixels = new JLabel();
        borderColorLabel = new JLabel();
        borderColorButton = new BorderColorButton(this);
        borderWidthLabel = new JLabel();
        borderWidthSpinner = new JSpinner();
        borderPixelsLabel = new JLabel();
        autoSelectLabel = new JLabel();
        yesCheck = new JCheckBox();
        noCheck = new JCheckBox();
        boxSeparator = new JSeparator();
        backColorLabel = new JLabel();
        backColorButton = new BackColorButton(this);
        sameColorCheck = new JCheckBox();
        transparentCheck = new JCheckBox();
        exportPanel = new JPanel();
        putLineCheck = new JCheckBox();
        lastUsedCheck = new JCheckBox();
        templateLabel = new JLabel();
        templatePathField = new JTextField();
        templateBrowseButton = new JButton();
        saveFolderLabel = new JLabel();
        savePathField = new JTextField();
        saveBrowseButton = new JButton();
        exportSeparator = new JSeparator();
        buttonPanel = new JPanel();
        saveButton = new JButton();
        cancelButton = new JButton();
        imagePanel = new JPanel();
        keepRatioCheck = new JCheckBox();
        fitCheck = new JCheckBox();
        limitSpinner = new JSpinner();
        rescalePixelsLabel = new JLabel();
        rescaleLabel = new JLabel();
        alertLabel = new JLabel();
        boxMidCheck = new JCheckBox();
        rescaleCheck = new JCheckBox();

        // Every titled section uses an empty one-pixel border with a bold Tahoma 11 title in
        // black, so only the title text marks where the section begins.
        imagePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1), "Image Settings", TitledBorder.LEADING, TitledBorder.TOP, new Font("Tahoma", Font.BOLD, 11), new Color(0, 0, 0)));
        imagePanel.setName("imagePanel"); // NOI18N
        imagePanel.setOpaque(false);

        keepRatioCheck.setText("Keep Aspect Ratio");
        keepRatioCheck.setName("keepCheck"); // NOI18N
        keepRatioCheck.setOpaque(false);
        // Unlike most listeners here, the keep-ratio, fit, same-colour and transparent listeners
        // are built without a reference to this dialog.
        keepRatioCheck.addItemListener(new KeepRatioCheckListener());

        fitCheck.setMnemonic('K');
        fitCheck.setText("Fit to Box");
        fitCheck.setName("fitCheck"); // NOI18N
        fitCheck.setOpaque(false);
        fitCheck.addItemListener(new FitCheckListener());

        // The model is set to 100 to 1920 in steps of 1, starting at 100. The default of 500 that
        // setVisible uses falls inside this range.
        limitSpinner.setModel(new SpinnerNumberModel(100, 100, 1920, 1));
        limitSpinner.setName("limitSpinner"); // NOI18N
        limitSpinner.addChangeListener(new LimitSpinnerListener(this));

        rescalePixelsLabel.setText("pixels");
        rescalePixelsLabel.setName("jLabel25"); // NOI18N

        rescaleLabel.setText("Rescale Image Width/Height to:");
        rescaleLabel.setName("jLabel24"); // NOI18N

        alertLabel.setHorizontalAlignment(SwingConstants.CENTER);
        alertLabel.setCursor(new Cursor(Cursor.HAND_CURSOR));
        alertLabel.setName("alertLabel"); // NOI18N
        alertLabel.addMouseListener(new AlertLabelMouseListener(this));

        // All of the image settings sit on one baseline-aligned row, and the alert label is fixed
        // at 20 by 20 pixels.
        GroupLayout imagePanelLayout = new GroupLayout(imagePanel);
        imagePanel.setLayout(imagePanelLayout);
        imagePanelLayout.setHorizontalGroup(
            imagePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(imagePanelLayout.createSequentialGroup()
                .addGap(28, 28, 28)
                .addComponent(keepRatioCheck)
                .addGap(18, 18, 18)
                .addComponent(fitCheck)
                .addGap(31, 31, 31)
                .addComponent(rescaleLabel)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(limitSpinner, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(rescalePixelsLabel)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(alertLabel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(33, Short.MAX_VALUE))
        );
        imagePanelLayout.setVerticalGroup(
            imagePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(imagePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(keepRatioCheck)
                .addComponent(fitCheck)
                .addComponent(rescaleLabel)
                .addComponent(limitSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(rescalePixelsLabel)
                .addComponent(alertLabel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
        );

        // It joins zoomGroup but starts disabled, so the user cannot click it. Code 6 can still
        // select it through selectZoomType or setVisible, because setSelected works on disabled
        // buttons.
        zoomGroup.add(boxMidCheck);
        boxMidCheck.setText("Box mid zoom");
        boxMidCheck.setEnabled(false);
        boxMidCheck.setName("boxMidCheck"); // NOI18N
        boxMidCheck.setOpaque(false);
        boxMidCheck.addItemListener(new BoxMidCheckListener(this));

        // It starts checked and setVisible never reloads it from the properties, so each new
        // dialog shows it checked, while a save writes its current state.
        rescaleCheck.setSelected(true);
        rescaleCheck.setText("Rescale Image Width/Height to:");
        rescaleCheck.setName("rescaleCheck"); // NOI18N
        rescaleCheck.setOpaque(false);
        rescaleCheck.addItemListener(new RescaleCheckListener(this));

        // The window's close button does nothing by default, so closing that way depends only on
        // the PreferencesWindowListener added below.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle(GdMatApp.getProductName()+" Preferences");
        setName("Form"); // NOI18N
        // The dialog is not resizable, so the size set by pack at the end of initComponents stays
        // fixed.
        setResizable(false);
        addWindowListener(new PreferencesWindowListener(this));

        mainPanel.setBackground(new Color(255, 255, 255));
        mainPanel.setName("mainPanel"); // NOI18N

        appPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1), "Application Default Settings", TitledBorder.LEADING, TitledBorder.TOP, new Font("Tahoma", Font.BOLD, 11), new Color(0, 0, 0)));
        appPanel.setName("appPanel"); // NOI18N
        appPanel.setOpaque(false);

        appWidthLabel.setLabelFor(widthSpinner);
        appWidthLabel.setText("Application Width:");
        appWidthLabel.setName("jLabel3"); // NOI18N

        // The model is set to a starting value of 0, a minimum of 0, no maximum and a step of 1.
        // The same settings are used for the canvas and box size spinners.
        widthSpinner.setModel(new SpinnerNumberModel(0, 0, null, 1));
        widthSpinner.setName("widthSpinner"); // NOI18N
        widthSpinner.addChangeListener(new WidthSpinnerListener(this));

        appWidthPixels.setLabelFor(widthSpinner);
        appWidthPixels.setText("pixels");
        appWidthPixels.setName("jLabel4"); // NOI18N

        appHeightLabel.setLabelFor(heightSpinner);
        appHeightLabel.setText("Application Height:");
        appHeightLabel.setName("jLabel6"); // NOI18N

        heightSpinner.setModel(new SpinnerNumberModel(0, 0, null, 1));
        heightSpinner.setName("heightSpinner"); // NOI18N
        heightSpinner.addChangeListener(new AppHeightListener(this));

        appHeightPixels.setLabelFor(heightSpinner);
        appHeightPixels.setText("pixels");
        appHeightPixels.setName("jLabel5"); // NOI18N

        saveSizeCheck.setText("Save Window Size");
        saveSizeCheck.setName("saveSizeCheck"); // NOI18N
        saveSizeCheck.setOpaque(false);
        saveSizeCheck.addItemListener(new SaveSizeCheckListener(this));

        saveZoomCheck.setText("Save with Zoom Value");
        saveZoomCheck.setName("saveZoomCheck"); // NOI18N
        saveZoomCheck.setOpaque(false);
        saveZoomCheck.addItemListener(new SaveZoomCheckListener(this));

        maxCheck.setText("Start Application Maximized");
        maxCheck.setName("maxCheck"); // NOI18N
        maxCheck.setOpaque(false);
        maxCheck.addItemListener(new MaxCheckListener(this));

        autoSaveCheck.setText("Enable Auto Save Every");
        autoSaveCheck.setName("autoSaveCheck"); // NOI18N
        autoSaveCheck.setOpaque(false);
        autoSaveCheck.addItemListener(new AutoSaveCheckListener(this));

        // The spinner starts at 120 seconds with a minimum of 0 and stays disabled until
        // setVisible finds auto-save enabled or the checkbox listener changes it.
        autoSaveSpinner.setModel(new SpinnerNumberModel(Integer.valueOf(120), Integer.valueOf(0), null, Integer.valueOf(1)));
        autoSaveSpinner.setEnabled(false);
        autoSaveSpinner.setName("autoSaveSpinner"); // NOI18N
        autoSaveSpinner.addChangeListener(new AutoSaveSpinnerListener(this));

        secondsLabel.setLabelFor(autoSaveSpinner);
        secondsLabel.setText("seconds");
        secondsLabel.setName("jLabel2"); // NOI18N

        // It starts checked, but setVisible overwrites this with the loaded tooltipEnabled value
        // before the dialog appears.
        enableHelpCheck.setSelected(true);
        enableHelpCheck.setText("Enable Tooltip Help");
        enableHelpCheck.setName("enableHelpCheck"); // NOI18N
        enableHelpCheck.setOpaque(false);
        enableHelpCheck.addItemListener(new EnableHelpCheckListener(this));

        appSeparator.setBackground(new Color(0, 0, 0));
        appSeparator.setForeground(new Color(0, 0, 0));
        appSeparator.setName("jSeparator1"); // NOI18N

        // Three rows: width with the save-size and save-zoom boxes, height with start maximized,
        // and auto-save with tooltip help. A one-pixel separator sits at the bottom.
        GroupLayout appPanelLayout = new GroupLayout(appPanel);
        appPanel.setLayout(appPanelLayout);
        appPanelLayout.setHorizontalGroup(
            appPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(appSeparator, GroupLayout.DEFAULT_SIZE, 616, Short.MAX_VALUE)
            .addGroup(appPanelLayout.createSequentialGroup()
                .addGap(23, 23, 23)
                .addGroup(appPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(appWidthLabel)
                    .addComponent(appHeightLabel))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(appPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(heightSpinner, GroupLayout.Alignment.LEADING)
                    .addComponent(widthSpinner, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(appPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(appWidthPixels)
                    .addComponent(appHeightPixels))
                .addGap(47, 47, 47)
                .addGroup(appPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(maxCheck)
                    .addGroup(appPanelLayout.createSequentialGroup()
                        .addComponent(saveSizeCheck)
                        .addGap(18, 18, 18)
                        .addComponent(saveZoomCheck)))
                .addContainerGap(84, Short.MAX_VALUE))
            .addGroup(appPanelLayout.createSequentialGroup()
                .addGap(43, 43, 43)
                .addComponent(autoSaveCheck)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(autoSaveSpinner, GroupLayout.PREFERRED_SIZE, 61, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(secondsLabel)
                .addGap(27, 27, 27)
                .addComponent(enableHelpCheck)
                .addContainerGap(182, Short.MAX_VALUE))
        );
        appPanelLayout.setVerticalGroup(
            appPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(appPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(appPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(appWidthLabel)
                    .addComponent(widthSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(appWidthPixels)
                    .addComponent(saveSizeCheck)
                    .addComponent(saveZoomCheck))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(appPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(heightSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(appHeightPixels)
                    .addComponent(appHeightLabel)
                    .addComponent(maxCheck))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(appPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(autoSaveCheck)
                    .addComponent(autoSaveSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(secondsLabel)
                    .addComponent(enableHelpCheck))
                .addPreferredGap(ComponentPlacement.RELATED, 16, Short.MAX_VALUE)
                .addComponent(appSeparator, GroupLayout.PREFERRED_SIZE, 1, GroupLayout.PREFERRED_SIZE))
        );

        canvasPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1), "Canvas Default Settings", TitledBorder.LEADING, TitledBorder.TOP, new Font("Tahoma", Font.BOLD, 11), new Color(0, 0, 0)));
        canvasPanel.setName("canvasPanel"); // NOI18N
        canvasPanel.setOpaque(false);

        canvasWidthLabel.setLabelFor(canvasWidthSpinner);
        canvasWidthLabel.setText("Canvas Default Width:");
        canvasWidthLabel.setName("jLabel12"); // NOI18N

        canvasWidthSpinner.setModel(new SpinnerNumberModel(0, 0, null, 1));
        canvasWidthSpinner.setName("cWidthSpinner"); // NOI18N
        canvasWidthSpinner.addChangeListener(new CanvasWidthListener(this));

        canvasWidthPixels.setLabelFor(canvasWidthSpinner);
        canvasWidthPixels.setText("pixels");
        canvasWidthPixels.setName("jLabel20"); // NOI18N

        canvasHeightLabel.setLabelFor(canvasHeightSpinner);
        canvasHeightLabel.setText("Canvas Default Height:");
        canvasHeightLabel.setName("jLabel19"); // NOI18N

        canvasHeightSpinner.setModel(new SpinnerNumberModel(0, 0, null, 1));
        canvasHeightSpinner.setName("cHeightSpinner"); // NOI18N
        canvasHeightSpinner.addChangeListener(new CanvasHeightListener(this));

        canvasHeightPixels.setLabelFor(canvasHeightSpinner);
        canvasHeightPixels.setText("pixels");
        canvasHeightPixels.setName("jLabel21"); // NOI18N

        zoomTypeLabel.setText("Zoom Type:");
        zoomTypeLabel.setName("jLabel22"); // NOI18N

        // Centered is the zoom type selected before anything is loaded, and it stays selected
        // unless a zoom code of 1 or 6 is read.
        zoomGroup.add(centerCheck);
        centerCheck.setSelected(true);
        centerCheck.setText("Centered Zoom");
        centerCheck.setName("centerCheck"); // NOI18N
        centerCheck.setOpaque(false);
        centerCheck.addItemListener(new CenterCheckListener(this));

        zoomGroup.add(leftTopCheck);
        leftTopCheck.setText("Left-Top Zoom");
        leftTopCheck.setName("leftTopCheck"); // NOI18N
        leftTopCheck.setOpaque(false);
        leftTopCheck.addItemListener(new LeftTopCheckListener(this));

        storyColorLabel.setLabelFor(storyColorButton);
        storyColorLabel.setText("Story Canvas Color:");
        storyColorLabel.setName("jLabel1"); // NOI18N

        storyColorButton.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        storyColorButton.setFocusable(false);
        storyColorButton.setName("bColorButton"); // NOI18N
        storyColorButton.addActionListener(new StoryColorButtonListener(this));

        scrollSpeedLabel.setLabelFor(scrollCombo);
        scrollSpeedLabel.setText("Scroll Speed:");
        scrollSpeedLabel.setName("jLabel15"); // NOI18N

        // With a single entry, the selected index written on save is always 0 unless the selection
        // is cleared.
        scrollCombo.setModel(new DefaultComboBoxModel<String>(new String[] {"FAST" }));
        scrollCombo.setName("scrollCombo"); // NOI18N
        scrollCombo.addItemListener(new ScrollComboListener(this));

        canvasSeparator.setBackground(new Color(0, 0, 0));
        canvasSeparator.setForeground(new Color(0, 0, 0));
        canvasSeparator.setName("jSeparator3"); // NOI18N

        // Two column blocks: the sizes and story colour on the left, and the zoom type and scroll
        // speed on the right.
        GroupLayout canvasPanelLayout = new GroupLayout(canvasPanel);
        canvasPanel.setLayout(canvasPanelLayout);
        canvasPanelLayout.setHorizontalGroup(
            canvasPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(canvasPanelLayout.createSequentialGroup()
                .addGap(25, 25, 25)
                .addGroup(canvasPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(canvasPanelLayout.createSequentialGroup()
                        .addComponent(storyColorLabel)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(storyColorButton, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))
                    .addGroup(GroupLayout.Alignment.TRAILING, canvasPanelLayout.createSequentialGroup()
                        .addGroup(canvasPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(canvasWidthLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(canvasHeightLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(canvasPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(canvasPanelLayout.createSequentialGroup()
                                .addComponent(canvasWidthSpinner, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(canvasWidthPixels))
                            .addGroup(canvasPanelLayout.createSequentialGroup()
                                .addComponent(canvasHeightSpinner, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE)
                                .addGap(4, 4, 4)
                                .addComponent(canvasHeightPixels)))))
                .addGap(30, 30, 30)
                .addGroup(canvasPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(canvasPanelLayout.createSequentialGroup()
                        .addComponent(zoomTypeLabel)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(centerCheck)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(leftTopCheck))
                    .addGroup(canvasPanelLayout.createSequentialGroup()
                        .addComponent(scrollSpeedLabel)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(scrollCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addGap(27, 27, 27))
            .addComponent(canvasSeparator, GroupLayout.DEFAULT_SIZE, 616, Short.MAX_VALUE)
        );
        canvasPanelLayout.setVerticalGroup(
            canvasPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(canvasPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(canvasPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(canvasWidthLabel)
                    .addComponent(centerCheck)
                    .addComponent(leftTopCheck)
                    .addComponent(canvasWidthSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(canvasWidthPixels)
                    .addComponent(zoomTypeLabel))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(canvasPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(canvasHeightLabel)
                    .addComponent(canvasHeightSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(canvasHeightPixels))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(canvasPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(storyColorLabel)
                    .addComponent(storyColorButton, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(scrollSpeedLabel)
                    .addComponent(scrollCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED, 14, Short.MAX_VALUE)
                .addComponent(canvasSeparator, GroupLayout.PREFERRED_SIZE, 1, GroupLayout.PREFERRED_SIZE))
        );

        boxPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1), "Box Default Settings", TitledBorder.LEADING, TitledBorder.TOP, new Font("Tahoma", Font.BOLD, 11), new Color(0, 0, 0)));
        boxPanel.setName("boxPanel"); // NOI18N
        boxPanel.setOpaque(false);

        boxWidthLabel.setLabelFor(boxWidthSpinner);
        boxWidthLabel.setText("Default Box Width:");
        boxWidthLabel.setName("jLabel7"); // NOI18N

        boxWidthSpinner.setModel(new SpinnerNumberModel(0, 0, null, 1));
        boxWidthSpinner.setName("bWidthSpinner"); // NOI18N
        boxWidthSpinner.addChangeListener(new BoxWidthSpinnerListener(this));

        boxWidthPixels.setLabelFor(boxWidthSpinner);
        boxWidthPixels.setText("pixels");
        boxWidthPixels.setName("jLabel8"); // NOI18N

        boxHeightLabel.setLabelFor(boxHeightSpinner);
        boxHeightLabel.setText("Default Box Height:");
        boxHeightLabel.setName("jLabel10"); // NOI18N

        boxHeightSpinner.setModel(new SpinnerNumberModel(0, 0, null, 1));
        boxHeightSpinner.setName("bHeightSpinner"); // NOI18N
        boxHeightSpinner.addChangeListener(new BoxHeightSpinnerListener(this));

        boxHeightPixels.setLabelFor(boxHeightSpinner);
        boxHeightPixels.setText("pixels");
        boxHeightPixels.setName("jLabel9"); // NOI18N

        borderColorLabel.setLabelFor(borderColorButton);
        borderColorLabel.setText("Box Border Color:");
        borderColorLabel.setName("jLabel13"); // NOI18N

        borderColorButton.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        borderColorButton.setFocusable(false);
        borderColorButton.setName("brdrColorButton"); // NOI18N
        borderColorButton.addActionListener(new BorderColorButtonListener(this));

        borderWidthLabel.setLabelFor(borderWidthSpinner);
        borderWidthLabel.setText("Border Width:");
        borderWidthLabel.setName("jLabel16"); // NOI18N

        // The model allows only 0 or 1 pixels, matching the clamp setVisible applies to the stored
        // border width.
        borderWidthSpinner.setModel(new SpinnerNumberModel(0, 0, 1, 1));
        borderWidthSpinner.setName("brdrWidthSpinner"); // NOI18N
        borderWidthSpinner.addChangeListener(new BorderWidthListener(this));

        borderPixelsLabel.setLabelFor(borderWidthSpinner);
        borderPixelsLabel.setText("pixels");
        borderPixelsLabel.setName("jLabel17"); // NOI18N

        autoSelectLabel.setText("Automatically select Box when cursor over:");
        autoSelectLabel.setName("jLabel11"); // NOI18N

        autoSelectGroup.add(yesCheck);
        yesCheck.setText("Yes");
        yesCheck.setName("yesCheck"); // NOI18N
        yesCheck.setOpaque(false);
        // Only yesCheck gets a listener. When No is chosen, the group deselects yesCheck, which
        // still fires an item event on yesCheck.
        yesCheck.addItemListener(new YesCheckListener(this));

        autoSelectGroup.add(noCheck);
        // No is the selection before loading, and it matches the false starting value of
        // boxAutoSelect.
        noCheck.setSelected(true);
        noCheck.setText("No");
        noCheck.setName("noCheck"); // NOI18N
        noCheck.setOpaque(false);

        boxSeparator.setBackground(new Color(0, 0, 0));
        boxSeparator.setForeground(new Color(0, 0, 0));
        boxSeparator.setName("jSeparator2"); // NOI18N

        backColorLabel.setText("Background Color:");
        backColorLabel.setName("jLabel23"); // NOI18N

        backColorButton.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        backColorButton.setFocusable(false);
        backColorButton.setName("backColorButton"); // NOI18N
        backColorButton.addActionListener(new BackColorButtonListener(this));

        sameColorCheck.setText("Same as Canvas Color");
        sameColorCheck.setName("sameColorItem"); // NOI18N
        sameColorCheck.setOpaque(false);
        sameColorCheck.addItemListener(new SameColorCheckListener());

        transparentCheck.setText("Transparent");
        transparentCheck.setName("opaqueItem"); // NOI18N
        transparentCheck.setOpaque(false);
        transparentCheck.addItemListener(new TransparentCheckListener());

        // The sizes are in the left column, the colour buttons in the middle, and the border width
        // and colour options on the right, with the auto-select row underneath.
        GroupLayout boxPanelLayout = new GroupLayout(boxPanel);
        boxPanel.setLayout(boxPanelLayout);
        boxPanelLayout.setHorizontalGroup(
            boxPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(boxSeparator, GroupLayout.DEFAULT_SIZE, 616, Short.MAX_VALUE)
            .addGroup(boxPanelLayout.createSequentialGroup()
                .addGap(27, 27, 27)
                .addGroup(boxPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(boxWidthLabel)
                    .addComponent(boxHeightLabel))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(boxPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(boxHeightSpinner, GroupLayout.Alignment.LEADING)
                    .addComponent(boxWidthSpinner, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(boxPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(boxWidthPixels)
                    .addComponent(boxHeightPixels))
                .addGap(18, 18, 18)
                .addGroup(boxPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(borderColorLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(backColorLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(boxPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(backColorButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(borderColorButton, GroupLayout.DEFAULT_SIZE, 30, Short.MAX_VALUE))
                .addGroup(boxPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(boxPanelLayout.createSequentialGroup()
                        .addGap(31, 31, 31)
                        .addComponent(borderWidthLabel)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(borderWidthSpinner, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(borderPixelsLabel))
                    .addGroup(boxPanelLayout.createSequentialGroup()
                        .addGap(18, 18, 18)
                        .addComponent(sameColorCheck)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(transparentCheck)))
                .addContainerGap(10, Short.MAX_VALUE))
            .addGroup(boxPanelLayout.createSequentialGroup()
                .addGap(49, 49, 49)
                .addComponent(autoSelectLabel)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(yesCheck)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(noCheck)
                .addContainerGap(272, Short.MAX_VALUE))
        );
        boxPanelLayout.setVerticalGroup(
            boxPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(boxPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(boxPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(boxPanelLayout.createSequentialGroup()
                        .addGroup(boxPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(borderColorLabel)
                            .addGroup(boxPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(borderWidthLabel)
                                .addComponent(borderWidthSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(borderPixelsLabel))
                            .addComponent(borderColorButton, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(boxPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(backColorLabel)
                            .addComponent(backColorButton, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                            .addComponent(sameColorCheck)
                            .addComponent(transparentCheck)))
                    .addGroup(boxPanelLayout.createSequentialGroup()
                        .addGroup(boxPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(boxWidthLabel)
                            .addComponent(boxWidthSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(boxWidthPixels))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(boxPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(boxHeightSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(boxHeightPixels)
                            .addComponent(boxHeightLabel))))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(boxPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(autoSelectLabel)
                    .addComponent(yesCheck)
                    .addComponent(noCheck))
                .addPreferredGap(ComponentPlacement.RELATED, 15, Short.MAX_VALUE)
                .addComponent(boxSeparator, GroupLayout.PREFERRED_SIZE, 1, GroupLayout.PREFERRED_SIZE))
        );

        exportPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1), "Export / Print Settings", TitledBorder.LEADING, TitledBorder.TOP, new Font("Tahoma", Font.BOLD, 11), new Color(0, 0, 0)));
        exportPanel.setName("exportPanel"); // NOI18N
        exportPanel.setOpaque(false);

        putLineCheck.setText("Put a line between Box data");
        putLineCheck.setName("putCheck"); // NOI18N
        putLineCheck.setOpaque(false);
        putLineCheck.addItemListener(new PutLineCheckListener(this));

        lastUsedCheck.setText("Open last used template");
        lastUsedCheck.setName("lastUsedCheck"); // NOI18N
        lastUsedCheck.setOpaque(false);
        lastUsedCheck.addItemListener(new LastUsedCheckListener(this));

        templateLabel.setLabelFor(templatePathField);
        templateLabel.setText("Default Template Folder:");
        templateLabel.setName("jLabel14"); // NOI18N

        templatePathField.setBackground(Color.WHITE);
        // The path fields are read-only. Their text comes only from setVisible and from what the
        // Browse listeners do, and save reads it as shown.
        templatePathField.setEditable(false);
        templatePathField.setName("pathText"); // NOI18N

        templateBrowseButton.setText("Browse");
        templateBrowseButton.setName("pathBrowseButton"); // NOI18N
        templateBrowseButton.addActionListener(new TemplateFolderPanelListener(this));

        saveFolderLabel.setLabelFor(savePathField);
        saveFolderLabel.setText("Default Save Folder:");
        saveFolderLabel.setName("jLabel18"); // NOI18N

        savePathField.setBackground(Color.WHITE);
        savePathField.setEditable(false);
        savePathField.setName("savePathText"); // NOI18N

        saveBrowseButton.setText("Browse");
        saveBrowseButton.setName("saveBrowseButton"); // NOI18N
        // Each folder button has its own listener built with this dialog, and the path fields it
        // may update are package-private.
        saveBrowseButton.addActionListener(new SaveFolderChooserAction(this));

        exportSeparator.setBackground(new Color(0, 0, 0));
        exportSeparator.setForeground(new Color(0, 0, 0));
        exportSeparator.setName("jSeparator4"); // NOI18N

        GroupLayout exportPanelLayout = new GroupLayout(exportPanel);
        exportPanel.setLayout(exportPanelLayout);
        exportPanelLayout.setHorizontalGroup(
            exportPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(exportPanelLayout.createSequentialGroup()
                .addGap(36, 36, 36)
                .addGroup(exportPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(exportPanelLayout.createSequentialGroup()
                        .addComponent(putLineCheck)
                        .addGap(42, 42, 42)
                        .addComponent(lastUsedCheck))
                    .addGroup(exportPanelLayout.createSequentialGroup()
                        .addGroup(exportPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(templateLabel)
                            .addComponent(saveFolderLabel))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(exportPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(savePathField, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 288, GroupLayout.PREFERRED_SIZE)
                            .addComponent(templatePathField, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 288, GroupLayout.PREFERRED_SIZE))
                        .addGroup(exportPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(exportPanelLayout.createSequentialGroup()
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(templateBrowseButton))
                            .addGroup(GroupLayout.Alignment.TRAILING, exportPanelLayout.createSequentialGroup()
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(saveBrowseButton)))))
                .addContainerGap(96, Short.MAX_VALUE))
            .addComponent(exportSeparator, GroupLayout.DEFAULT_SIZE, 616, Short.MAX_VALUE)
        );
        exportPanelLayout.setVerticalGroup(
            exportPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(exportPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(exportPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(putLineCheck)
                    .addComponent(lastUsedCheck))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(exportPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(templateLabel)
                    .addComponent(templatePathField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(templateBrowseButton))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(exportPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(saveFolderLabel)
                    .addComponent(saveBrowseButton)
                    .addComponent(savePathField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED, 17, Short.MAX_VALUE)
                .addComponent(exportSeparator, GroupLayout.PREFERRED_SIZE, 1, GroupLayout.PREFERRED_SIZE))
        );

        buttonPanel.setName("buttonPanel"); // NOI18N
        buttonPanel.setOpaque(false);

        saveButton.setMnemonic('S');
        saveButton.setText("Save");
        saveButton.setName("okButton"); // NOI18N
        // The Save and Cancel buttons get their behaviour entirely from the ZoomInAction and
        // ZoomOutAction listeners, each built with this dialog.
        saveButton.addActionListener(new ZoomInAction(this));

        cancelButton.setMnemonic('C');
        cancelButton.setText("Cancel");
        cancelButton.setName("cancelButton"); // NOI18N
        cancelButton.addActionListener(new ZoomOutAction(this));

        GroupLayout buttonPanelLayout = new GroupLayout(buttonPanel);
        buttonPanel.setLayout(buttonPanelLayout);
        buttonPanelLayout.setHorizontalGroup(
            buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, buttonPanelLayout.createSequentialGroup()
                .addContainerGap(473, Short.MAX_VALUE)
                .addComponent(saveButton, GroupLayout.PREFERRED_SIZE, 73, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, 73, GroupLayout.PREFERRED_SIZE)
                .addGap(39, 39, 39))
        );
        buttonPanelLayout.setVerticalGroup(
            buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(buttonPanelLayout.createSequentialGroup()
                .addGroup(buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(cancelButton)
                    .addComponent(saveButton))
                .addContainerGap(20, Short.MAX_VALUE))
        );

        // The four settings sections are stacked vertically at their preferred heights, with the
        // button panel below them taking any remaining height.
        GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        mainPanelLayout.setHorizontalGroup(
            mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, mainPanelLayout.createSequentialGroup()
                .addGap(18, 18, 18)
                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(exportPanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(boxPanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(canvasPanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(appPanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(20, 20, 20))
            .addComponent(buttonPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        mainPanelLayout.setVerticalGroup(
            mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(appPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(canvasPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(boxPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(exportPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(buttonPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // pack sizes the dialog to the preferred layout size, and because the dialog is not
        // resizable, that size is final.
        getContentPane().add(mainPanel, BorderLayout.CENTER);

        pack();
    }

    /**
     * These are the widgets created in initComponents. Every spinner, both path fields and the
     * scroll combo are package-private; the other widgets are private.
     */
    private ButtonGroup autoSelectGroup;
    private JLabel autoSelectLabel;
    /**
     * setVisible enables or disables this spinner to match the auto-save checkbox.
     */
    JSpinner autoSaveSpinner;
    private JCheckBox autoSaveCheck;
    private JPanel appPanel;
    private JButton backColorButton;
    private JLabel backColorLabel;
    private JPanel boxPanel;
    private JSeparator boxSeparator;
    private JCheckBox boxMidCheck;
    private JButton borderColorButton;
    private JLabel borderColorLabel;
    private JLabel borderPixelsLabel;
    JSpinner borderWidthSpinner;
    private JLabel borderWidthLabel;
    private JPanel buttonPanel;
    private JButton cancelButton;
    private JSeparator appSeparator;
    private JCheckBox centerCheck;
    private JPanel canvasPanel;
    private JSeparator canvasSeparator;
    private JLabel canvasHeightPixels;
    JSpinner canvasHeightSpinner;
    private JLabel canvasHeightLabel;
    private JLabel canvasWidthPixels;
    JSpinner canvasWidthSpinner;
    private JLabel canvasWidthLabel;
    private JCheckBox enableHelpCheck;
    private JPanel exportPanel;
    private JSeparator exportSeparator;
    private JCheckBox fitCheck;
    JSpinner heightSpinner;
    private JLabel appHeightLabel;
    private JLabel appHeightPixels;
    private JCheckBox keepRatioCheck;
    private JCheckBox lastUsedCheck;
    private JCheckBox leftTopCheck;
    /**
     * Its value is written as the image limit on save and reloaded by setVisible, within the
     * model's range of 100 to 1920.
     */
    JSpinner limitSpinner;
    private JPanel mainPanel;
    private JCheckBox maxCheck;
    private JCheckBox noCheck;
    private JCheckBox rescaleCheck;
    private JCheckBox sameColorCheck;
    private JButton saveButton;
    private JButton saveBrowseButton;
    private JLabel saveFolderLabel;
    JTextField savePathField;
    private JCheckBox saveZoomCheck;
    private JCheckBox saveSizeCheck;
    /**
     * Only the selected index is saved, never the item text.
     */
    JComboBox<String> scrollCombo;
    private JLabel scrollSpeedLabel;
    private JLabel secondsLabel;
    private JLabel storyColorLabel;
    private JButton storyColorButton;
    private JButton templateBrowseButton;
    private JLabel templateLabel;
    JTextField templatePathField;
    private JLabel zoomTypeLabel;
    private JLabel boxHeightLabel;
    JSpinner boxHeightSpinner;
    private JLabel boxHeightPixels;
    private JLabel appWidthLabel;
    private JLabel appWidthPixels;
    JSpinner boxWidthSpinner;
    private JLabel boxWidthLabel;
    private JLabel boxWidthPixels;
    JSpinner widthSpinner;
    private JCheckBox yesCheck;
    private JCheckBox transparentCheck;
    private JLabel rescalePixelsLabel;
    private JLabel rescaleLabel;
    /**
     * Holds the centered, left-top and box mid checkboxes, so at most one zoom type is selected at
     * a time.
     */
    private ButtonGroup zoomGroup;
    private JCheckBox putLineCheck;
    private JPanel imagePanel;
}
