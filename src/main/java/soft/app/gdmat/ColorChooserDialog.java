/*
 * Shows a modal dialog that wraps a JColorChooser with OK, Cancel and Reset buttons and returns
 * the picked color, or null, to the caller. Each constructor builds the widgets in initComponents,
 * attaches a ColorCaptureListener to the chooser, then localizes and wires the buttons in
 * configureButtons; this order is required because each step uses components made by the one
 * before. showDialog blocks on the modal setVisible call and afterwards reads the shared result
 * field and the listener's captured color.
 */
package soft.app.gdmat;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

public final class ColorChooserDialog extends JDialog {

    Color selectedColor = null;
    JColorChooser colorChooser;
    JButton cancelButton;
    // 1 when the dialog was closed with OK, 0 otherwise
    int result = 0;
    private JPanel buttonPanel;
    private JPanel mainPanel;
    private JButton okButton;
    private JButton resetButton;
    /**
     * Holds the color that showDialog returns; it is created after initComponents because it needs
     * the chooser instance.
     */
    private final ColorCaptureListener colorListener;
    /**
     * Kept so showDialog can restore an iconified Frame owner before the modal dialog appears.
     */
    private final Window owner;

    public ColorChooserDialog(Frame owner, String title) {
        super(owner, title, true);
        // Only the Frame constructor sets the application icon; a Dialog-owned chooser keeps the
        // default icon.
        setIconImage(GdMatApp.getIcon().getImage());
        this.owner = owner;
        selectedColor = Color.WHITE;
        initComponents();
        this.colorListener = new ColorCaptureListener(colorChooser);
        configureButtons(owner, colorListener);
    }

    public ColorChooserDialog(Dialog owner, String title) {
        super(owner, title, true);
        this.owner = owner;
        selectedColor = Color.WHITE;
        initComponents();
        this.colorListener = new ColorCaptureListener(colorChooser);
        configureButtons(owner, colorListener);
    }

    /**
     * Updates both the field and the visible chooser so the dialog opens on this color.
     */
    public final void setColor(Color color) {
        selectedColor = color;
        colorChooser.setColor(selectedColor);
    }

    public final Color showDialog() {

        // Clearing only the ICONIFIED bit keeps the other state bits: ICONIFIED|MAXIMIZED_BOTH,
        // which is 7, becomes 6, so the owner reopens maximized.
        if (owner instanceof Frame) {
            ((Frame) owner).setExtendedState(((Frame) owner).getExtendedState() & ~Frame.ICONIFIED);
        }
        // Modal, so this blocks until the dialog is hidden; result is read only after that.
        setVisible(true);
        return (result == 1 ? this.colorListener.color : null);
    }

    private void configureButtons(Window owner, ActionListener listener) {
        // The look and feel must supply non-empty strings here, since charAt(0) takes the first
        // letter of each as its mnemonic.
        String okString = UIManager.getString("ColorChooser.okText");
        String cancelString = UIManager.getString("ColorChooser.cancelText");
        String resetString = UIManager.getString("ColorChooser.resetText");

        okButton.setText(okString);
        okButton.setMnemonic(okString.charAt(0));
        okButton.setActionCommand("OK");
        getRootPane().setDefaultButton(okButton);
        if (listener != null)
        {
            // Added after initComponents registered the OK handler, so OK has two listeners.
            okButton.addActionListener(listener);
        }

        CancelAction cancelKeyAction = new CancelAction(this);
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        // WHEN_IN_FOCUSED_WINDOW makes Escape run CancelAction wherever focus sits inside the
        // dialog.
        InputMap inputMap = cancelButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        ActionMap actionMap = cancelButton.getActionMap();
        if (inputMap != null && actionMap != null) {
            inputMap.put(stroke, "cancel");
            actionMap.put("cancel", cancelKeyAction);
        }

        cancelButton.setText(cancelString);
        cancelButton.setMnemonic(cancelString.charAt(0));
        cancelButton.setActionCommand("cancel");

        resetButton.setText(resetString);
        // the look and feel keeps the mnemonic as a key code, mostly in a String
        String mnemonic = String.valueOf(UIManager.get("ColorChooser.resetMnemonic"));
        // A missing value becomes "null" and is skipped; a value such as "82" is parsed and set as
        // the key code.
        if (mnemonic.matches("\\d+")) {
            resetButton.setMnemonic(Integer.parseInt(mnemonic));
        }

        // Root-pane decoration is applied only when the dialog is look-and-feel decorated and the
        // look and feel can draw it.
        if (isDefaultLookAndFeelDecorated()) {
            boolean supportsWindowDecorations
                    = UIManager.getLookAndFeel().getSupportsWindowDecorations();
            if (supportsWindowDecorations) {
                getRootPane().setWindowDecorationStyle(JRootPane.COLOR_CHOOSER_DIALOG);
            }
        }

        applyComponentOrientation(getRootPane().getComponentOrientation());
        // Packs again because the localized button texts may change the preferred sizes.
        pack();
        setLocationRelativeTo(owner);
        addWindowListener(new DialogWindowListener(this));
        addComponentListener(new DisposeOnHideListener());

    }

    /**
     * setVisible(true) reaches this deprecated hook, so selectedColor holds the chooser's color
     * each time the dialog is shown.
     */
    @Override
    public final void show() {
        selectedColor = colorChooser.getColor();
        super.show();
    }

    private void initComponents() {
        mainPanel = new JPanel();
        // Falls back to white when no color is set yet, so the chooser never starts from null.
        colorChooser = new JColorChooser(selectedColor != null ? selectedColor : Color.WHITE);
        buttonPanel = new JPanel();
        okButton = new JButton();
        cancelButton = new JButton();
        resetButton = new JButton();

        // The window's close button does nothing by default; closing is left to
        // DialogWindowCloseListener.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setName("Form");
        addWindowListener(new DialogWindowCloseListener(this));

        mainPanel.setMinimumSize(new Dimension(449, 362));
        mainPanel.setName("mainPanel");

        colorChooser.setName("chooserPane");

        javax.swing.GroupLayout mainPanelLayout = new javax.swing.GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        // Container gaps frame the chooser, and Short.MAX_VALUE lets it grow with the dialog on
        // both axes.
        mainPanelLayout.setHorizontalGroup(
                mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(mainPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(colorChooser, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addContainerGap()));
        mainPanelLayout.setVerticalGroup(
                mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(mainPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(colorChooser, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addContainerGap()));

        getContentPane().add(mainPanel, java.awt.BorderLayout.CENTER);

        buttonPanel.setMinimumSize(new Dimension(107, 40));
        buttonPanel.setName("buttonPanel");
        buttonPanel.setPreferredSize(new Dimension(260, 40));

        // These texts and the mnemonics are replaced with the look-and-feel strings in
        // configureButtons.
        okButton.setText("Ok");
        okButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
        okButton.setName("okButton");
        okButton.setPreferredSize(new Dimension(80, 23));
        okButton.addActionListener(new OkListener(this));
        buttonPanel.add(okButton);

        cancelButton.setText("Cancel");
        cancelButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
        cancelButton.setName("cancelButton");
        cancelButton.setPreferredSize(new Dimension(80, 23));
        cancelButton.addActionListener(new CancelListener(this));
        buttonPanel.add(cancelButton);

        resetButton.setText("Reset");
        resetButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
        resetButton.setName("resetButton");
        resetButton.setPreferredSize(new Dimension(80, 23));
        resetButton.addActionListener(new ResetListener(this));
        buttonPanel.add(resetButton);

        getContentPane().add(buttonPanel, java.awt.BorderLayout.SOUTH);

        pack();
    }

    /**
     * Clearing result marks the dialog as cancelled, so showDialog returns null.
     */
    final void dismiss() {
        setVisible(false);
        result = 0;
    }
}
