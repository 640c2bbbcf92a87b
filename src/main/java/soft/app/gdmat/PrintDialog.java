/*
 * Shows a modal dialog that explains four export routes in place of direct printing: RTF, HTML for
 * the web, a PNG image of the canvas, and a copy to the clipboard. Each route has a bold heading,
 * a menu path with its shortcut, and a "Click here" button. The constructor builds the component
 * tree through initComponents, then binds Escape to a close action and makes Cancel the default
 * button. Every listener and the close action receive this dialog. close(int) records a code in
 * the package-visible result field before hiding and disposing the window.
 */
package soft.app.gdmat;

import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

public final class PrintDialog extends JDialog
{

    /**
     * Package-visible so code in this package can read it once the modal dialog returns. It stays
     * 0 unless close assigns a code.
     */
    int result;
    private JPanel backPanel;
    private JPanel bottomPanel;
    private JButton cancelButton;
    private JButton clipboardButton;
    private JPanel contentPanel;
    private JLabel rtfHeading;
    private JLabel rtfText;
    private JLabel webHeading;
    private JLabel webText;
    private JLabel imageHeading;
    private JLabel pngText;
    private JLabel clipboardHeading;
    private JLabel clipboardText;
    private JSeparator separator;
    private JButton pngButton;
    private JButton rtfButton;
    private JButton webButton;


    /** Creates new form PrintDialog */
    public PrintDialog( Frame parent )
    {
        // Passing true makes the dialog modal, so setVisible(true) blocks the caller until the
        // dialog is hidden, and result can be read afterwards.
        super(parent,true);
        this.setIconImage( GdMatApp.getIcon().getImage() );	// get application icon

        // Must run before the lines below, which use cancelButton and the root pane's contents;
        // cancelButton is still null until initComponents creates it.
        initComponents();

        // The string "close-action" links this ActionMap entry to the InputMap entry on the next
        // line. Both must use the same key.
        getRootPane().getActionMap().put("close-action",new CloseAction4(this,"CLOSE"));
        // WHEN_IN_FOCUSED_WINDOW lets Escape fire whichever child has focus, not only the root
        // pane.
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_ESCAPE,0),"close-action");

        // Pressing Enter anywhere in the dialog activates Cancel rather than one of the export
        // buttons.
        getRootPane().setDefaultButton(cancelButton);
        cancelButton.requestFocus();
    }




    /**
     * Builds a gradient backPanel with the GroupLayout contentPanel in its center and a
     * right-aligned bottomPanel holding Cancel in its south. It ends with pack(), so the sizes set
     * here fix the window size.
     */
    private void initComponents()
    {
        backPanel = new GradientPanel4();
        contentPanel = new JPanel();
        rtfHeading = new JLabel();
        rtfText = new JLabel();
        rtfButton = new JButton();
        webHeading = new JLabel();
        webText = new JLabel();
        webButton = new JButton();
        imageHeading = new JLabel();
        pngText = new JLabel();
        pngButton = new JButton();
        clipboardHeading = new JLabel();
        clipboardText = new JLabel();
        clipboardButton = new JButton();
        separator = new JSeparator();
        bottomPanel = new JPanel();
        cancelButton = new JButton();

        // With DO_NOTHING_ON_CLOSE the title-bar close button does not hide the window itself.
        // Only the WindowCloseListener added below reacts to it.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Print");
        setName("Form"); // NOI18N
        setResizable(false);
        addWindowListener( new WindowCloseListener(this) );

        backPanel.setName("backPanel"); // NOI18N
        backPanel.setLayout(new java.awt.BorderLayout());

        // Adds 10 pixels of padding on the left and right only, on top of the container gaps in
        // the layout.
        contentPanel.setBorder( BorderFactory.createEmptyBorder(0, 10, 0, 10) );
        contentPanel.setName("contentPanel"); // NOI18N
        // Non-opaque, so the gradient painted by backPanel shows behind the labels. bottomPanel is
        // set the same way below.
        contentPanel.setOpaque(false);

        // OR-ing BOLD into the existing style keeps any italic already present. The same pattern
        // repeats for each heading.
        rtfHeading.setFont(rtfHeading.getFont().deriveFont(rtfHeading.getFont().getStyle() | java.awt.Font.BOLD));
        rtfHeading.setText("For text with formatting, please use:");
        rtfHeading.setName("jLabel1"); // NOI18N

        rtfText.setText("File Menu -> Export -> Export RTF (Ctrl+R) for printing via your usual Word Processor.");
        rtfText.setName("jLabel2"); // NOI18N

        rtfButton.setText("Click here");
        rtfButton.setName("rtfButton"); // NOI18N
        // Each export button gets its own listener constructed with this dialog, so the listener
        // can reach the dialog when it fires.
        rtfButton.addActionListener(new ExportRtfListener(this));

        webHeading.setFont(webHeading.getFont().deriveFont(webHeading.getFont().getStyle() | java.awt.Font.BOLD));
        webHeading.setText("To export as HTML for the web, please use:");
        webHeading.setName("jLabel3"); // NOI18N

        webText.setText("File Menu -> Export -> Export for Web (Ctrl+Shift+R).");
        webText.setName("jLabel4"); // NOI18N

        webButton.setText("Click here");
        webButton.setName("webButton"); // NOI18N
        webButton.addActionListener(new ExportWebListener(this));

        imageHeading.setFont(imageHeading.getFont().deriveFont(imageHeading.getFont().getStyle() | java.awt.Font.BOLD));
        imageHeading.setText("To print the whole canvas, please save as an image, then print from an image program:");
        imageHeading.setName("jLabel5"); // NOI18N

        pngText.setText("File Menu -> Export -> Export Story Image -> Export as PNG (Ctrl+Shift+G).");
        pngText.setName("jLabel6"); // NOI18N

        pngButton.setText("Click here");
        pngButton.setName("pngButton"); // NOI18N
        pngButton.addActionListener(new ExportPngListener(this));

        clipboardHeading.setFont(clipboardHeading.getFont().deriveFont(clipboardHeading.getFont().getStyle() | java.awt.Font.BOLD));
        clipboardHeading.setText("To copy the whole canvas to the clipboard, please use:");
        clipboardHeading.setName("jLabel7"); // NOI18N

        clipboardText.setText("File Menu -> Export -> Export Story Image -> To Clipboard (Ctrl+Shift+C).");
        clipboardText.setName("jLabel8"); // NOI18N

        clipboardButton.setText("Click here");
        clipboardButton.setName("clipbrdButton"); // NOI18N
        clipboardButton.addActionListener(new ClipboardListener(this));

        separator.setForeground(new java.awt.Color(0, 0, 0));
        separator.setName("jSeparator1"); // NOI18N

        // Headings sit flush left at the container gap. Text and button rows are indented 10
        // pixels. The separator starts at 522 pixels and may grow, which sets the minimum content
        // width. In the non-resizable trailing group, the flexible gaps push the PNG and clipboard
        // buttons to the right edge. The RTF and web buttons share one column just after the wider
        // of their two texts.
        javax.swing.GroupLayout contentPanelLayout = new javax.swing.GroupLayout(contentPanel);
        contentPanel.setLayout(contentPanelLayout);
        contentPanelLayout.setHorizontalGroup(
            contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(contentPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(separator, javax.swing.GroupLayout.DEFAULT_SIZE, 522, Short.MAX_VALUE)
                        .addComponent(rtfHeading)
                        .addComponent(webHeading)
                        .addComponent(imageHeading)
                        .addComponent(clipboardHeading)
                        .addGroup(contentPanelLayout.createSequentialGroup()
                            .addGap(10, 10, 10)
                            .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                                .addGroup(javax.swing.GroupLayout.Alignment.LEADING, contentPanelLayout.createSequentialGroup()
                                    .addComponent(clipboardText)
                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(clipboardButton))
                                .addGroup(contentPanelLayout.createSequentialGroup()
                                    .addComponent(pngText)
                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(pngButton))
                                .addGroup(javax.swing.GroupLayout.Alignment.LEADING, contentPanelLayout.createSequentialGroup()
                                    .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(rtfText)
                                        .addComponent(webText))
                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                    .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(webButton)
                                        .addComponent(rtfButton))))))
                    .addContainerGap())
        );
        // From the top: a 23-pixel gap, then four sections, each a heading followed by a row where
        // text and button share a baseline. There are 18 pixels between sections, and a gap of at
        // least 28 pixels before the separator. That gap absorbs any extra height.
        contentPanelLayout.setVerticalGroup(
            contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, contentPanelLayout.createSequentialGroup()
                    .addGap(23, 23, 23)
                    .addComponent(rtfHeading)
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(rtfText)
                        .addComponent(rtfButton))
                    .addGap(18, 18, 18)
                    .addComponent(webHeading)
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(webText)
                        .addComponent(webButton))
                    .addGap(18, 18, 18)
                    .addComponent(imageHeading)
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(pngText)
                        .addComponent(pngButton))
                    .addGap(18, 18, 18)
                    .addComponent(clipboardHeading)
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(clipboardText)
                        .addComponent(clipboardButton))
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 28, Short.MAX_VALUE)
                    .addComponent(separator, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        backPanel.add(contentPanel, java.awt.BorderLayout.CENTER);

        bottomPanel.setBackground(new java.awt.Color(255, 255, 255));
        // The 25-pixel right border keeps Cancel away from the dialog's right edge, since the
        // FlowLayout aligns it to the right.
        bottomPanel.setBorder( BorderFactory.createEmptyBorder(0, 0, 0, 25) );
        // The minimum, maximum and preferred heights are all 50, so BorderLayout gives this strip
        // a fixed height.
        bottomPanel.setMaximumSize(new java.awt.Dimension(32767, 50));
        bottomPanel.setMinimumSize(new java.awt.Dimension(95, 50));
        bottomPanel.setName("bottom"); // NOI18N
        bottomPanel.setOpaque(false);
        bottomPanel.setPreferredSize(new java.awt.Dimension(560, 50));
        bottomPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        cancelButton.setMnemonic('C');
        cancelButton.setText("Cancel");
        cancelButton.setName("cancelBtn"); // NOI18N
        // A fixed preferred size of 79 by 23 keeps Cancel's size independent of its label and
        // mnemonic.
        cancelButton.setPreferredSize(new java.awt.Dimension(79, 23));
        cancelButton.addActionListener( new CancelListener4(this) );
        bottomPanel.add(cancelButton);

        backPanel.add(bottomPanel, java.awt.BorderLayout.SOUTH);

        getContentPane().add(backPanel, java.awt.BorderLayout.CENTER);

        // Sizes the window from the preferred sizes computed above. Because setResizable(false)
        // was called, the user cannot change that size afterwards.
        pack();
    }




    // stores the result code and closes the dialog
    final void close( final int code )
    {
        // The result is stored before hiding the window because setVisible(false) releases a
        // caller blocked on the modal dialog, and that caller may read result right away.
        this.result = code;
        setVisible(false);
        // dispose releases the window's native resources after it is hidden. The field values set
        // on this object remain readable.
        dispose();
    }
}
