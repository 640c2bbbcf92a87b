/*
 * Builds a modal "Paragraph" dialog with controls for alignment, left and right indents, a special
 * first-line indent, spacing before and after, line spacing, and a framed preview area, and
 * records how it was dismissed in returnStatus. The constructor creates every component and sets
 * spinner ranges and combo entries. It nests the components in GroupLayout panels, packs and
 * places the window, and binds Escape to a close action. The Ok and Cancel listeners, the
 * window-close adapter and the Escape action are each given this dialog, and closeWithResult
 * stores a status, hides the window and disposes it. Because the dialog is modal, a caller's
 * setVisible(true) blocks until the dialog is hidden, and the caller can then read returnStatus.
 */
package soft.app.gdmat;

import java.awt.Dimension;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.TitledBorder;

/**
 * A final JDialog subclass whose only state is its Swing components and the public returnStatus
 * code; every component is built and laid out once, in the constructor.
 */
public final class ParagraphDialog extends JDialog
{

    // 100 when closed with Ok, 101 when cancelled or closed
    public int returnStatus;

    /**
     * Builds the whole dialog in one pass: create the components, configure them section by
     * section, build the nested layouts from the inside out, then pack, place the window and bind
     * keys. A null parent is accepted, and the placement step checks for it.
     */
    public ParagraphDialog(java.awt.Frame parent)
    {
        // Passing true makes the dialog modal, so showing it blocks the caller until it is hidden;
        // returnStatus is only meaningful after that point.
        super( parent, true );
        // Set before any listener is attached, so the status reads as cancelled even if the window
        // is dismissed without going through Ok.
        this.returnStatus = 101;

        // Uses the image of the icon returned by GdMatApp.getIcon(); a null return there would
        // throw a NullPointerException here, before any component is created.
        this.setIconImage(GdMatApp.getIcon().getImage());

        // Every component is created before any of them is configured, because the layout groups
        // below refer to components from several sections at once; centerPanel is a
        // ParagraphGradientPanel held in a JPanel field.
        this.centerPanel = new soft.app.gdmat.ParagraphGradientPanel();
        this.contentPanel = new JPanel();
        this.generalPanel = new JPanel();
        this.alignLabel = new JLabel();
        this.alignCombo = new JComboBox<String>();
        this.indentPanel = new JPanel();
        this.leftLabel = new JLabel();
        this.leftSpinner = new JSpinner();
        this.rightLabel = new JLabel();
        this.rightSpinner = new JSpinner();
        this.specialLabel = new JLabel();
        this.specialCombo = new JComboBox<String>();
        this.byLabel = new JLabel();
        this.bySpinner = new JSpinner();
        this.spacingPanel = new JPanel();
        this.beforeLabel = new JLabel();
        this.beforeSpinner = new JSpinner();
        this.afterLabel = new JLabel();
        this.afterSpinner = new JSpinner();
        this.lineSpacingLabel = new JLabel();
        this.spacingCombo = new JComboBox<String>();
        this.atLabel = new JLabel();
        this.atSpinner = new JSpinner();
        this.previewPanel = new JPanel();
        this.previewBox = new JPanel();
        this.previewLabel = new JLabel();
        this.bottomPanel = new JPanel();
        this.okButton = new JButton();
        this.cancelButton = new JButton();

        // With DO_NOTHING_ON_CLOSE the title-bar close button does nothing by itself, so the
        // WindowCloseAdapter registered below is what responds to it. If that listener were
        // removed, the close button would have no effect.
        this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        this.setTitle("Paragraph");
        this.setName("Form");
        // A non-resizable window keeps the size that pack() computes, so the flexible gaps and
        // Short.MAX_VALUE maximums in the layouts below stay at their preferred lengths in
        // practice.
        this.setResizable(false);
        this.addWindowListener(new soft.app.gdmat.WindowCloseAdapter(this));

        this.centerPanel.setName("centerPanel");

        // Each section border wraps a 1-pixel empty border, so only the bold black title is drawn,
        // with no frame line. If the Tahoma family is not installed, Java's Font falls back to a
        // default logical font, and the title metrics change with it.
        this.contentPanel.setBorder(javax.swing.BorderFactory
                .createTitledBorder(
                        javax.swing.BorderFactory.createEmptyBorder(1, 1, 1,
                                1), "Indents and Spacing",
                        TitledBorder.LEADING,
                        TitledBorder.TOP, new java.awt.Font(
                                "Tahoma", java.awt.Font.BOLD, 11), new java.awt.Color(0, 0, 0)));
        this.contentPanel.setName("contentPanel");
        // Non-opaque section panels do not fill their own background, so whatever centerPanel
        // paints shows through behind them; the same holds for every panel below that is set
        // non-opaque.
        this.contentPanel.setOpaque(false);

        this.generalPanel.setBorder(javax.swing.BorderFactory
                .createTitledBorder(
                        javax.swing.BorderFactory.createEmptyBorder(1, 1, 1,
                                1), "General:",
                        TitledBorder.LEADING,
                        TitledBorder.TOP, new java.awt.Font(
                                "Tahoma", java.awt.Font.BOLD, 11), new java.awt.Color(0, 0, 0)));
        this.generalPanel.setName("generalPanel");
        this.generalPanel.setOpaque(false);

        this.alignLabel.setText("Alignment:");
        this.alignLabel.setName("jLabel1");

        // DefaultComboBoxModel selects the first entry of a non-empty array, so alignment starts
        // at "Left" (index 0); indices run 0 to 3 in the order listed.
        this.alignCombo.setModel(new DefaultComboBoxModel<String>(new String[] {
                "Left", "Centered", "Right", "Justified" }));
        this.alignCombo.setName("alignCombo");

        // One row: a container gap, the label, a related gap, then the combo at a fixed width of
        // 107 (its minimum and maximum are both pinned to the preferred size). A trailing gap of
        // at least 191 that can grow keeps the pair on the left edge.
        GroupLayout generalPanelLayout = new GroupLayout(this.generalPanel);
        this.generalPanel.setLayout(generalPanelLayout);
        generalPanelLayout
                .setHorizontalGroup(generalPanelLayout
                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(
                                generalPanelLayout
                                        .createSequentialGroup()
                                        .addContainerGap()
                                        .addComponent(this.alignLabel)
                                        .addPreferredGap(
                                                LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(this.alignCombo,
                                                GroupLayout.PREFERRED_SIZE,
                                                107, GroupLayout.PREFERRED_SIZE)
                                        .addContainerGap(191, Short.MAX_VALUE)));
        // A single baseline-aligned row with no container gaps above or below, so the label text
        // sits on the same baseline as the combo text and the panel is only as tall as the taller
        // of the two.
        generalPanelLayout
                .setVerticalGroup(generalPanelLayout
                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(
                                generalPanelLayout
                                        .createParallelGroup(
                                                GroupLayout.Alignment.BASELINE)
                                        .addComponent(this.alignLabel)
                                        .addComponent(this.alignCombo,
                                                GroupLayout.PREFERRED_SIZE,
                                                GroupLayout.DEFAULT_SIZE,
                                                GroupLayout.PREFERRED_SIZE)));

        // Same title-only border pattern as the General section, for the indentation controls.
        this.indentPanel.setBorder(javax.swing.BorderFactory
                .createTitledBorder(
                        javax.swing.BorderFactory.createEmptyBorder(1, 1, 1,
                                1), "Indentation:",
                        TitledBorder.LEADING,
                        TitledBorder.TOP, new java.awt.Font(
                                "Tahoma", java.awt.Font.BOLD, 11), new java.awt.Color(0, 0, 0)));
        this.indentPanel.setName("indentPanel");
        this.indentPanel.setOpaque(false);

        this.leftLabel.setText("Left:");
        this.leftLabel.setName("jLabel2");

        // Float model with no minimum or maximum and a step of 0.1, so the left indent can go
        // negative: one click down from 0 gives -0.1. Float.valueOf(0) widens the int 0 to 0.0f.
        this.leftSpinner.setModel(new SpinnerNumberModel(Float.valueOf(0),
                null, null, Float.valueOf(0.1f)));
        this.leftSpinner.setName("leftSpinner");

        this.rightLabel.setText("Right:");
        this.rightLabel.setName("jLabel3");

        // Same unbounded Float model as the left indent: start 0, step 0.1, negative values
        // allowed.
        this.rightSpinner.setModel(new SpinnerNumberModel(Float.valueOf(0),
                null, null, Float.valueOf(0.1f)));
        this.rightSpinner.setName("rightSpinner");

        this.specialLabel.setText("Special:");
        this.specialLabel.setName("jLabel4");

        // The special-indent choices; "(none)" is index 0 and is selected by default.
        this.specialCombo
                .setModel(new DefaultComboBoxModel<String>(new String[] {
                        "(none)", "First line", "Hanging" }));
        this.specialCombo.setName("specialCombo");

        this.byLabel.setText("By:");
        this.byLabel.setName("jLabel5");

        // Unlike the left and right indents, this model has a minimum of 0: stepping down from 0
        // leaves the value at 0, and stepping up gives 0.1, 0.2 and so on.
        this.bySpinner
                .setModel(new SpinnerNumberModel(Float.valueOf(0),
                        Float.valueOf(0), null, Float.valueOf(0.1f)));
        this.bySpinner.setName("bySpinner");

        // The indentation panel is a grid of four columns across two rows: the Left/Right labels,
        // the two spinners, the Special label over its combo, and the By label over its spinner.
        GroupLayout indentPanelLayout = new GroupLayout(this.indentPanel);
        this.indentPanel.setLayout(indentPanelLayout);
        // Horizontally: container gap, the label column, a fixed gap of 34, the spinner column, a
        // fixed gap of 55, the Special column, a fixed gap of 18, the By column with its spinner
        // pinned at 60 wide, then a trailing gap of at least 36.
        indentPanelLayout
                .setHorizontalGroup(indentPanelLayout
                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(
                                indentPanelLayout
                                        .createSequentialGroup()
                                        .addContainerGap()
                                        .addGroup(
                                                indentPanelLayout
                                                        .createParallelGroup(
                                                                GroupLayout.Alignment.LEADING)
                                                        .addComponent(
                                                                this.leftLabel)
                                                        .addComponent(
                                                                this.rightLabel))
                                        .addGap(34, 34, 34)
                                        .addGroup(
                                                indentPanelLayout
                                                        .createParallelGroup(
                                                                GroupLayout.Alignment.LEADING,
                                                                false)
                                                        .addComponent(
                                                                this.rightSpinner)
                                                        .addComponent(
                                                                this.leftSpinner,
                                                                GroupLayout.DEFAULT_SIZE,
                                                                56,
                                                                Short.MAX_VALUE))
                                        .addGap(55, 55, 55)
                                        .addGroup(
                                                indentPanelLayout
                                                        .createParallelGroup(
                                                                GroupLayout.Alignment.LEADING)
                                                        .addComponent(
                                                                this.specialCombo,
                                                                GroupLayout.PREFERRED_SIZE,
                                                                GroupLayout.DEFAULT_SIZE,
                                                                GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(
                                                                this.specialLabel))
                                        .addGap(18, 18, 18)
                                        .addGroup(
                                                indentPanelLayout
                                                        .createParallelGroup(
                                                                GroupLayout.Alignment.LEADING)
                                                        .addComponent(
                                                                this.byLabel)
                                                        .addComponent(
                                                                this.bySpinner,
                                                                GroupLayout.PREFERRED_SIZE,
                                                                60,
                                                                GroupLayout.PREFERRED_SIZE))
                                        .addContainerGap(36, Short.MAX_VALUE)));
        // Vertically there are two baseline rows. Row one holds the Left label and spinner and the
        // Special: and By: captions; row two holds the Right label and spinner, the special combo
        // and the By spinner. The result is that Special and By sit above their controls, while
        // Left and Right sit beside theirs.
        indentPanelLayout
                .setVerticalGroup(indentPanelLayout
                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(
                                indentPanelLayout
                                        .createSequentialGroup()
                                        .addGroup(
                                                indentPanelLayout
                                                        .createParallelGroup(
                                                                GroupLayout.Alignment.BASELINE)
                                                        .addComponent(
                                                                this.leftLabel)
                                                        .addComponent(
                                                                this.leftSpinner,
                                                                GroupLayout.PREFERRED_SIZE,
                                                                GroupLayout.DEFAULT_SIZE,
                                                                GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(
                                                                this.specialLabel)
                                                        .addComponent(
                                                                this.byLabel))
                                        .addPreferredGap(
                                                LayoutStyle.ComponentPlacement.RELATED)
                                        .addGroup(
                                                indentPanelLayout
                                                        .createParallelGroup(
                                                                GroupLayout.Alignment.BASELINE)
                                                        .addComponent(
                                                                this.rightLabel)
                                                        .addComponent(
                                                                this.rightSpinner,
                                                                GroupLayout.PREFERRED_SIZE,
                                                                GroupLayout.DEFAULT_SIZE,
                                                                GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(
                                                                this.specialCombo,
                                                                GroupLayout.PREFERRED_SIZE,
                                                                GroupLayout.DEFAULT_SIZE,
                                                                GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(
                                                                this.bySpinner,
                                                                GroupLayout.PREFERRED_SIZE,
                                                                GroupLayout.DEFAULT_SIZE,
                                                                GroupLayout.PREFERRED_SIZE))
                                        .addContainerGap(
                                                GroupLayout.DEFAULT_SIZE,
                                                Short.MAX_VALUE)));

        // Same title-only border pattern, for the spacing controls.
        this.spacingPanel.setBorder(javax.swing.BorderFactory
                .createTitledBorder(
                        javax.swing.BorderFactory.createEmptyBorder(1, 1, 1,
                                1), "Spacing:",
                        TitledBorder.LEADING,
                        TitledBorder.TOP, new java.awt.Font(
                                "Tahoma", java.awt.Font.BOLD, 11), new java.awt.Color(0, 0, 0)));
        this.spacingPanel.setName("spacingPanel");
        this.spacingPanel.setOpaque(false);

        this.beforeLabel.setText("Before:");
        this.beforeLabel.setName("jLabel6");

        // Integer model that starts at 0, has a minimum of -6 and a step of 6. Stepping up gives
        // 6, 12, 18; one step down gives -6, and further steps down stay at -6 because the model
        // returns no value below its minimum.
        this.beforeSpinner.setModel(new SpinnerNumberModel(Integer.valueOf(0),
                Integer.valueOf(-6), null, Integer.valueOf(6)));
        this.beforeSpinner.setName("beforeSpinner");

        this.afterLabel.setText("After:");
        this.afterLabel.setName("jLabel7");

        // Same Integer model as the Before spinner: start 0, minimum -6, steps of 6.
        this.afterSpinner.setModel(new SpinnerNumberModel(Integer.valueOf(0),
                Integer.valueOf(-6), null, Integer.valueOf(6)));
        this.afterSpinner.setName("afterSpinner");

        this.lineSpacingLabel.setText("Line Spacing:");
        this.lineSpacingLabel.setName("jLabel8");

        // Line-spacing choices with "Single" at index 0, selected by default; "Multiple" is the
        // last of the four entries.
        this.spacingCombo
                .setModel(new DefaultComboBoxModel<String>(new String[] {
                        "Single", "1.5 lines", "Double", "Multiple" }));
        this.spacingCombo.setName("spacingCombo");

        this.atLabel.setText("At:");
        this.atLabel.setName("jLabel9");

        // Float model that starts at its own minimum of 0.5 and steps by 0.5: up gives 1.0, 1.5,
        // 2.0, and down from 0.5 stays at 0.5. There is no upper bound.
        this.atSpinner.setModel(new SpinnerNumberModel(Float.valueOf(0.5f),
                Float.valueOf(0.5f), null, Float.valueOf(0.5f)));
        this.atSpinner.setName("atSpinner");

        // Mirrors the indentation grid. Horizontally: label column, a fixed gap of 28, a
        // non-resizable spinner column sized by the Before spinner's preferred width of 55, a
        // fixed gap of 56, the line-spacing column with the combo pinned at 79, an unrelated gap,
        // the At column with its spinner pinned at 55, then a trailing gap of at least 34.
        GroupLayout spacingPanelLayout = new GroupLayout(this.spacingPanel);
        this.spacingPanel.setLayout(spacingPanelLayout);
        spacingPanelLayout
                .setHorizontalGroup(spacingPanelLayout
                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(
                                spacingPanelLayout
                                        .createSequentialGroup()
                                        .addContainerGap()
                                        .addGroup(
                                                spacingPanelLayout
                                                        .createParallelGroup(
                                                                GroupLayout.Alignment.LEADING)
                                                        .addComponent(
                                                                this.beforeLabel)
                                                        .addComponent(
                                                                this.afterLabel))
                                        .addGap(28, 28, 28)
                                        .addGroup(
                                                spacingPanelLayout
                                                        .createParallelGroup(
                                                                GroupLayout.Alignment.LEADING,
                                                                false)
                                                        .addComponent(
                                                                this.afterSpinner)
                                                        .addComponent(
                                                                this.beforeSpinner,
                                                                GroupLayout.DEFAULT_SIZE,
                                                                55,
                                                                Short.MAX_VALUE))
                                        .addGap(56, 56, 56)
                                        .addGroup(
                                                spacingPanelLayout
                                                        .createParallelGroup(
                                                                GroupLayout.Alignment.LEADING)
                                                        .addComponent(
                                                                this.spacingCombo,
                                                                GroupLayout.PREFERRED_SIZE,
                                                                79,
                                                                GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(
                                                                this.lineSpacingLabel))
                                        .addPreferredGap(
                                                LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addGroup(
                                                spacingPanelLayout
                                                        .createParallelGroup(
                                                                GroupLayout.Alignment.LEADING)
                                                        .addComponent(
                                                                this.atLabel)
                                                        .addComponent(
                                                                this.atSpinner,
                                                                GroupLayout.PREFERRED_SIZE,
                                                                55,
                                                                GroupLayout.PREFERRED_SIZE))
                                        .addContainerGap(34, Short.MAX_VALUE)));
        // Two baseline rows again. Row one has Before: with its spinner plus the Line Spacing: and
        // At: captions; row two has the After spinner, the spacing combo, the At spinner and the
        // After: label. The captions therefore sit over the combo and the At spinner.
        spacingPanelLayout
                .setVerticalGroup(spacingPanelLayout
                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(
                                spacingPanelLayout
                                        .createSequentialGroup()
                                        .addGroup(
                                                spacingPanelLayout
                                                        .createParallelGroup(
                                                                GroupLayout.Alignment.BASELINE)
                                                        .addComponent(
                                                                this.beforeLabel)
                                                        .addComponent(
                                                                this.beforeSpinner,
                                                                GroupLayout.PREFERRED_SIZE,
                                                                GroupLayout.DEFAULT_SIZE,
                                                                GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(
                                                                this.lineSpacingLabel)
                                                        .addComponent(
                                                                this.atLabel))
                                        .addPreferredGap(
                                                LayoutStyle.ComponentPlacement.RELATED)
                                        .addGroup(
                                                spacingPanelLayout
                                                        .createParallelGroup(
                                                                GroupLayout.Alignment.BASELINE)
                                                        .addComponent(
                                                                this.afterSpinner,
                                                                GroupLayout.PREFERRED_SIZE,
                                                                GroupLayout.DEFAULT_SIZE,
                                                                GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(
                                                                this.spacingCombo,
                                                                GroupLayout.PREFERRED_SIZE,
                                                                GroupLayout.DEFAULT_SIZE,
                                                                GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(
                                                                this.atSpinner,
                                                                GroupLayout.PREFERRED_SIZE,
                                                                GroupLayout.DEFAULT_SIZE,
                                                                GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(
                                                                this.afterLabel))
                                        .addContainerGap(
                                                GroupLayout.DEFAULT_SIZE,
                                                Short.MAX_VALUE)));

        // Same title-only border pattern, for the preview section.
        this.previewPanel.setBorder(javax.swing.BorderFactory
                .createTitledBorder(
                        javax.swing.BorderFactory.createEmptyBorder(1, 1, 1,
                                1), "Preview:",
                        TitledBorder.LEADING,
                        TitledBorder.TOP, new java.awt.Font(
                                "Tahoma", java.awt.Font.BOLD, 11), new java.awt.Color(0, 0, 0)));
        this.previewPanel.setName("previewPanel");
        this.previewPanel.setOpaque(false);

        // The preview box is a white panel with a plain black line border, so it reads as a page
        // area against the surrounding background.
        this.previewBox.setBackground(new java.awt.Color(255, 255, 255));
        this.previewBox.setBorder(javax.swing.BorderFactory
                .createLineBorder(new java.awt.Color(0, 0, 0)));
        this.previewBox.setName("jPanel2");

        // Text is anchored to the top of the label. Minimum, maximum and preferred sizes are all
        // 328 by 82 so the label does not resize with its content, though the previewBox layout
        // below sets its width separately.
        this.previewLabel.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        this.previewLabel.setMaximumSize(new Dimension(328, 82));
        this.previewLabel.setMinimumSize(new Dimension(328, 82));
        this.previewLabel.setName("previewLabel");
        this.previewLabel.setPreferredSize(new Dimension(328, 82));
        this.previewLabel.setVerticalTextPosition(javax.swing.SwingConstants.TOP);

        // Places the label inside the white box with a fixed left gap of 97.
        GroupLayout previewBoxLayout = new GroupLayout(this.previewBox);
        this.previewBox.setLayout(previewBoxLayout);
        // The label's horizontal size has its minimum and maximum pinned to an explicit preferred
        // width of 266, so in this layout it is exactly 266 wide, not the 328 set on the label. A
        // trailing gap of default size or more takes up any extra width.
        previewBoxLayout
                .setHorizontalGroup(previewBoxLayout.createParallelGroup(
                        GroupLayout.Alignment.LEADING).addGroup(
                        previewBoxLayout
                                .createSequentialGroup()
                                .addGap(97, 97, 97)
                                .addComponent(
                                        this.previewLabel,
                                        GroupLayout.PREFERRED_SIZE,
                                        266,
                                        GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE,
                                        Short.MAX_VALUE)));
        // The vertical group is aligned TRAILING, with a stretchable gap above the label and the
        // label fixed at 82 tall, so any extra height in the box goes above the label and the
        // label rests on the bottom edge.
        previewBoxLayout
                .setVerticalGroup(previewBoxLayout
                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(
                                GroupLayout.Alignment.TRAILING,
                                previewBoxLayout
                                        .createSequentialGroup()
                                        .addContainerGap(
                                                GroupLayout.DEFAULT_SIZE,
                                                Short.MAX_VALUE)
                                        .addComponent(
                                                this.previewLabel,
                                                GroupLayout.PREFERRED_SIZE,
                                                82,
                                                GroupLayout.PREFERRED_SIZE)));

        // The preview box fills the preview panel's width and keeps its preferred height; the
        // panel adds no gaps of its own.
        GroupLayout previewPanelLayout = new GroupLayout(this.previewPanel);
        this.previewPanel.setLayout(previewPanelLayout);
        previewPanelLayout
                .setHorizontalGroup(previewPanelLayout
                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(this.previewBox,
                                GroupLayout.DEFAULT_SIZE,
                                GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        previewPanelLayout
                .setVerticalGroup(previewPanelLayout
                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(this.previewBox,
                                GroupLayout.PREFERRED_SIZE,
                                GroupLayout.DEFAULT_SIZE,
                                GroupLayout.PREFERRED_SIZE));

        // The content panel stacks the four sections; its layout decides both their order and
        // their right-edge alignment.
        GroupLayout contentPanelLayout = new GroupLayout(this.contentPanel);
        this.contentPanel.setLayout(contentPanelLayout);
        // The preview spans the full width. General, Indentation and Spacing are each kept at
        // their preferred width and aligned TRAILING after a leading gap of at least 12, so
        // sections of different widths share a right edge and any slack goes to their left.
        contentPanelLayout
                .setHorizontalGroup(contentPanelLayout
                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(this.previewPanel,
                                GroupLayout.DEFAULT_SIZE,
                                GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(
                                GroupLayout.Alignment.TRAILING,
                                contentPanelLayout
                                        .createSequentialGroup()
                                        .addContainerGap(12, Short.MAX_VALUE)
                                        .addGroup(
                                                contentPanelLayout
                                                        .createParallelGroup(
                                                                GroupLayout.Alignment.TRAILING)
                                                        .addComponent(
                                                                this.spacingPanel,
                                                                GroupLayout.PREFERRED_SIZE,
                                                                GroupLayout.DEFAULT_SIZE,
                                                                GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(
                                                                this.indentPanel,
                                                                GroupLayout.PREFERRED_SIZE,
                                                                GroupLayout.DEFAULT_SIZE,
                                                                GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(
                                                                this.generalPanel,
                                                                GroupLayout.PREFERRED_SIZE,
                                                                GroupLayout.DEFAULT_SIZE,
                                                                GroupLayout.PREFERRED_SIZE))));
        // Top to bottom: a container gap, General, a fixed 18 gap, Indentation, another 18 gap,
        // Spacing, a related gap, Preview, and a closing container gap. Every section keeps its
        // preferred height.
        contentPanelLayout
                .setVerticalGroup(contentPanelLayout
                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(
                                contentPanelLayout
                                        .createSequentialGroup()
                                        .addContainerGap()
                                        .addComponent(
                                                this.generalPanel,
                                                GroupLayout.PREFERRED_SIZE,
                                                GroupLayout.DEFAULT_SIZE,
                                                GroupLayout.PREFERRED_SIZE)
                                        .addGap(18, 18, 18)
                                        .addComponent(
                                                this.indentPanel,
                                                GroupLayout.PREFERRED_SIZE,
                                                GroupLayout.DEFAULT_SIZE,
                                                GroupLayout.PREFERRED_SIZE)
                                        .addGap(18, 18, 18)
                                        .addComponent(
                                                this.spacingPanel,
                                                GroupLayout.PREFERRED_SIZE,
                                                GroupLayout.DEFAULT_SIZE,
                                                GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(
                                                LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(
                                                this.previewPanel,
                                                GroupLayout.PREFERRED_SIZE,
                                                GroupLayout.DEFAULT_SIZE,
                                                GroupLayout.PREFERRED_SIZE)
                                        .addContainerGap()));

        // Holds the Ok and Cancel buttons below the content panel and, like the section panels,
        // lets centerPanel's painting show through.
        this.bottomPanel.setName("bottomPanel");
        this.bottomPanel.setOpaque(false);

        // Alt+O triggers Ok from the keyboard; Cancel below uses Alt+C.
        this.okButton.setMnemonic('O');
        this.okButton.setText("Ok");
        this.okButton.setName("okButton");
        // The Ok listener receives the dialog itself, so it can act on it when Ok is pressed.
        this.okButton.addActionListener(new ParagraphOkListener(this));

        this.cancelButton.setMnemonic('C');
        this.cancelButton.setText("Cancel");
        this.cancelButton.setName("cancelButton");
        // The Cancel listener is likewise given the dialog itself.
        this.cancelButton.addActionListener(new ParagraphCancelListener(this));

        // Right-aligns the buttons: a leading gap of at least 230 that can grow, Ok at a fixed 80
        // wide, a related gap, Cancel at a fixed 80 wide, then a fixed right margin of 19.
        GroupLayout bottomPanelLayout = new GroupLayout(this.bottomPanel);
        this.bottomPanel.setLayout(bottomPanelLayout);
        bottomPanelLayout
                .setHorizontalGroup(bottomPanelLayout
                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(
                                GroupLayout.Alignment.TRAILING,
                                bottomPanelLayout
                                        .createSequentialGroup()
                                        .addContainerGap(230, Short.MAX_VALUE)
                                        .addComponent(this.okButton,
                                                GroupLayout.PREFERRED_SIZE, 80,
                                                GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(
                                                LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(this.cancelButton,
                                                GroupLayout.PREFERRED_SIZE, 80,
                                                GroupLayout.PREFERRED_SIZE)
                                        .addGap(19, 19, 19)));
        // Both buttons share a baseline row, followed by a gap of at least 20 below them.
        bottomPanelLayout
                .setVerticalGroup(bottomPanelLayout
                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(
                                bottomPanelLayout
                                        .createSequentialGroup()
                                        .addGroup(
                                                bottomPanelLayout
                                                        .createParallelGroup(
                                                                GroupLayout.Alignment.BASELINE)
                                                        .addComponent(
                                                                this.cancelButton)
                                                        .addComponent(
                                                                this.okButton))
                                        .addContainerGap(20, Short.MAX_VALUE)));

        // Horizontally, the content panel is inset by fixed 10-pixel gaps on each side, and the
        // button panel spans the full width beneath it.
        GroupLayout centerPanelLayout = new GroupLayout(this.centerPanel);
        this.centerPanel.setLayout(centerPanelLayout);
        centerPanelLayout
                .setHorizontalGroup(centerPanelLayout
                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(
                                centerPanelLayout
                                        .createSequentialGroup()
                                        .addGap(10, 10, 10)
                                        .addComponent(this.contentPanel,
                                                GroupLayout.DEFAULT_SIZE,
                                                GroupLayout.DEFAULT_SIZE,
                                                Short.MAX_VALUE).addGap(10, 10, 10))
                        .addComponent(this.bottomPanel,
                                GroupLayout.DEFAULT_SIZE,
                                GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        // Vertically, the content panel is fixed at 401 tall after a container gap, then comes an
        // unrelated gap, and the button panel takes whatever height remains below.
        centerPanelLayout
                .setVerticalGroup(centerPanelLayout
                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(
                                centerPanelLayout
                                        .createSequentialGroup()
                                        .addContainerGap()
                                        .addComponent(
                                                this.contentPanel,
                                                GroupLayout.PREFERRED_SIZE,
                                                401,
                                                GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(
                                                LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(
                                                this.bottomPanel,
                                                GroupLayout.DEFAULT_SIZE,
                                                GroupLayout.DEFAULT_SIZE,
                                                Short.MAX_VALUE)));

        // The content pane holds only centerPanel, stretched to fill it in both directions.
        GroupLayout layout = new GroupLayout(this.getContentPane());
        this.getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(
                GroupLayout.Alignment.LEADING).addComponent(this.centerPanel,
                GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                Short.MAX_VALUE));
        layout.setVerticalGroup(layout.createParallelGroup(
                GroupLayout.Alignment.LEADING).addComponent(this.centerPanel,
                GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                Short.MAX_VALUE));

        // pack() sizes the window from the preferred sizes of the layouts above, so it has to run
        // after every layout is set; the window cannot be resized, so this size is final.
        this.pack();
        // The dialog is centred on the parent only when the parent exists and is showing;
        // otherwise null is passed, which centres it on the screen. This step runs after pack() so
        // the final size is used for centring.
        this.setLocationRelativeTo(parent != null && parent.isVisible() ? parent
                : null);
        // Asks for keyboard focus on Cancel once pack() has made the dialog displayable.
        cancelButton.requestFocus();
        // Registers the close action under the key "CLOSE" in the root pane's action map; the
        // Escape binding below refers to this same string, so both must be renamed together.
        this.getRootPane().getActionMap()
                .put("CLOSE", new soft.app.gdmat.ParagraphCloseAction(this, "close"));
        // WHEN_IN_FOCUSED_WINDOW makes Escape fire the "CLOSE" action whichever component inside
        // the dialog has focus. The keystroke has no modifiers (0).
        this
                .getRootPane()
                .getInputMap(
                        javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW)
                .put(
                        javax.swing.KeyStroke
                                .getKeyStroke(java.awt.event.KeyEvent.VK_ESCAPE,
                                        0), "CLOSE");
    }


    /**
     * Package-private, so classes in soft.app.gdmat can close the dialog with a status code: 100
     * for Ok and 101 for cancel, per the field's comment.
     */
    final void closeWithResult(final int result)
    {
        // The status is stored before the window is hidden, so it is already in place when hiding
        // lets the blocked modal setVisible(true) call return to its caller.
        this.returnStatus = result;
        this.setVisible(false);
        // dispose() releases the window's native resources after it is hidden; returnStatus stays
        // readable afterwards because it is an ordinary field.
        this.dispose();
    }

    /**
     * Holds the Ok and Cancel buttons at the bottom of centerPanel.
     */
    private JPanel bottomPanel;

    private JButton okButton;

    private JButton cancelButton;

    /**
     * Holds the ParagraphGradientPanel instance, the only child of the content pane, with
     * contentPanel and bottomPanel inside it.
     */
    private JPanel centerPanel;

    /**
     * Carries the "Indents and Spacing" title and stacks the General, Indentation, Spacing and
     * Preview sections.
     */
    private JPanel contentPanel;

    private JPanel generalPanel;

    private JLabel alignLabel;

    /**
     * Declared as a raw JComboBox but created as a JComboBox<String> with four alignment entries.
     */
    private JComboBox alignCombo;

    private JPanel indentPanel;

    private JLabel leftLabel;

    /**
     * Float-valued, with no bounds and a step of 0.1; the value can be negative.
     */
    private JSpinner leftSpinner;

    private JLabel rightLabel;

    /**
     * Float-valued, with no bounds and a step of 0.1, matching the left indent.
     */
    private JSpinner rightSpinner;

    private JLabel specialLabel;

    /**
     * Three entries, starting at "(none)".
     */
    private JComboBox specialCombo;

    private JLabel byLabel;

    /**
     * Float-valued, never below 0, step 0.1.
     */
    private JSpinner bySpinner;

    private JPanel spacingPanel;

    private JLabel beforeLabel;

    /**
     * Integer-valued, never below -6, step 6.
     */
    private JSpinner beforeSpinner;

    private JLabel afterLabel;

    /**
     * Integer-valued, never below -6, step 6, matching the Before spinner.
     */
    private JSpinner afterSpinner;

    private JLabel lineSpacingLabel;

    /**
     * Four line-spacing entries, starting at "Single".
     */
    private JComboBox spacingCombo;

    private JLabel atLabel;

    /**
     * Float-valued, never below 0.5, step 0.5.
     */
    private JSpinner atSpinner;

    private JPanel previewPanel;

    /**
     * The white, black-bordered box that holds previewLabel inside the preview section.
     */
    private JPanel previewBox;

    /**
     * A fixed-size, top-aligned label inside the white box; the constructor sets no text on it, so
     * it starts empty.
     */
    private JLabel previewLabel;
}
