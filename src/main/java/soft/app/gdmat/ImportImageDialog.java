/*
 * Builds and runs a modal dialog that collects settings for importing an image: the image type,
 * the original width and height, a target size from a spinner, and a background choice of one
 * stored color or transparent. The constructor lays out the widgets, seeds the spinner from a
 * system property, orders the Load and Cancel buttons by platform, and binds Escape to a close
 * action. Each button and control gets a listener object that holds a reference to this dialog.
 * close(int) records a result code and disposes the dialog, after which the caller can read
 * result, getBackground() and the spinner.
 */
package soft.app.gdmat;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;

/**
 * <p>イメージ読込画面</p>
 */
public final class ImportImageDialog extends JDialog {


	/**
	 * Result code recorded by close(int); it stays 0 unless close is called with another value.
	 */
	int result = 0;

	/**
	 * Color that getBackground() returns while the background radio is selected; it starts white
	 * and only a non-null setBackground argument replaces it.
	 */
	Color backgroundColor = Color.WHITE;

	/**
	 * Chooser owned by this dialog; it is created in the constructor after initComponents.
	 */
	ColorChooserDialog colorChooser = null;


	/**
	 * Final, so it is assigned exactly once in the constructor, which does so before
	 * initComponents creates the listeners.
	 */
	final ImageIcon alertIcon;

	boolean sizeWarningShown = false;


	/**
	 * These widgets are package-private, unlike the private GUI fields further down, so other
	 * classes in this package can reach them.
	 */
	JLabel alertLabel;

	JButton colorButton;

	JLabel heightText;

	JSpinner widthSpinner;

	JLabel typeText;

	JLabel widthText;


	public ImportImageDialog(Frame parent)
	{
		// The true flag makes the dialog modal, so a caller's setVisible(true) blocks until close
		// hides it.
		super(parent, true);
    this.setIconImage(GdMatApp.getIcon().getImage());
    this.alertIcon = new ImageIcon(GdMatApp.class.getResource("/ih/soft/app/gui/component/resources/alert_20x20.png"));
		this.initComponents();

		// Falls back to 500 when the property is missing or not an integer. parseInt(null) throws,
		// and the empty catch swallows that, so the default stays.
		int maxSize = 500;
		try {
			maxSize = Integer.parseInt(System.getProperty("ih.soft.api.gdmat.app.box.image.limit"));
		}
		catch (final Throwable exd) {}
		// The model's initial value is 100, so setting 500 here changes the value and fires the
		// spinner listener added in initComponents.
		this.widthSpinner.setValue(maxSize);

		this.colorChooser = new ColorChooserDialog(this, "Select Background Color");


		// Mac, Linux OS ではボタン順を入れ替え
		if (GdMatApp.isMac() || GdMatApp.isLinux()) {
			// FlowLayout lays out children in the order they are added, so re-adding them puts
			// Cancel to the left of Load on these platforms; elsewhere Load comes first.
			this.buttonPanel.removeAll();
			this.buttonPanel.add(this.cancelButton);
			this.buttonPanel.add(this.loadButton);
		}
		// Enter triggers Load whichever order the buttons are in.
		this.getRootPane().setDefaultButton(this.loadButton);

		// Runs after initComponents has called pack, so the dialog's final size is used to center
		// it on the parent.
		this.setLocationRelativeTo(parent);
		// Focus setting
		this.getRootPane().requestFocus();
		// Mapping close ActionListerner
		this.getRootPane().getActionMap().put("CLOSE", new CloseAction2(this, "close"));
		// WHEN_IN_FOCUSED_WINDOW lets Escape reach the CLOSE action whichever child has focus.
		this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
				.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "CLOSE");
	}


	/**
	 * Overrides the Component method. A null argument selects the transparent radio and keeps the
	 * stored color. A non-null argument stores the color but does not change which radio is
	 * selected.
	 */
	public final void setBackground(Color color) {
		if (color == null) {
			this.transparentRadio.setSelected(true);
			return;
		}
		this.backgroundColor = color;
	}

	/**
	 * Overrides the Component method. It returns the stored color only while the background radio
	 * is selected, and null while transparent is chosen.
	 */
	public final Color getBackground() {
		if (this.backgroundRadio.isSelected()) {
			return this.backgroundColor;
		}
		return null;
	}


	/**
	 * The result is stored before hiding, so it is already set when the caller's blocked
	 * setVisible(true) returns.
	 */
	final void close(int rtn) {
		this.result = rtn;
		this.setVisible(false);
		this.dispose();
	}


	// ----- GUI Objects ------------------------------------------------------

	private JPanel backPanel;
	/**
	 * Groups the two radios so that selecting one deselects the other.
	 */
	private ButtonGroup backgroundGroup;
	private JLabel backgroundLabel;
	private JRadioButton backgroundRadio;
	private JPanel buttonPanel;
	private JButton cancelButton;
	private JPanel contentPanel;
	private JLabel heightLabel;
	private JLabel importLabel;
	private JSeparator separator;
	private JButton loadButton;
	private JPanel mainPanel;
	private JLabel origLabel;
	private JLabel pxLabel1;
	private JLabel pxLabel2;
	private JLabel pxLabel3;
	private JLabel rescaleWidthLabel;
	private JRadioButton transparentRadio;
	private JLabel typeLabel;
	private JLabel widthLabel;

	/**
	 * Creates every widget, sets its text, names and listeners, arranges them with GroupLayout,
	 * then packs. The constructor relies on widthSpinner, buttonPanel and the buttons existing, so
	 * this must run first.
	 */
	private void initComponents() {

		this.backgroundGroup = new ButtonGroup();
		this.backPanel = new BackgroundGradientPanel();
		this.mainPanel = new JPanel();
		this.contentPanel = new JPanel() ;
		this.typeLabel = new JLabel();
		this.typeText = new JLabel();
		this.origLabel = new JLabel();
		this.widthLabel = new JLabel();
		this.widthText = new JLabel();
		this.pxLabel1 = new JLabel();
		this.heightLabel = new JLabel();
		this.heightText = new JLabel();
		this.pxLabel2 = new JLabel();
		this.importLabel = new JLabel();
		this.rescaleWidthLabel = new JLabel();
		this.widthSpinner = new JSpinner();
		this.pxLabel3 = new JLabel();
		this.backgroundLabel = new JLabel();
		this.backgroundRadio = new JRadioButton();
		this.transparentRadio = new JRadioButton();
		this.colorButton = new BackgroundColorButton(this);
		this.alertLabel = new JLabel();
		this.separator = new JSeparator();
		this.buttonPanel = new JPanel();
		this.loadButton = new JButton();
		this.cancelButton = new JButton();

		// With DO_NOTHING_ON_CLOSE the title-bar close button does not hide the dialog by itself;
		// it is left to the window listener added next.
		this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		this.setTitle("Image Import");
		this.setName("Form"); // NOI18N
		this.setResizable(false);
		this.addWindowListener(new ParentWindowCloseAdapter(this));

		this.backPanel.setName("backPanel"); // NOI18N
		this.backPanel.setLayout(new BorderLayout());

		this.mainPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
		this.mainPanel.setName("mainPanel"); // NOI18N
		// The inner panels are non-opaque so the gradient panel behind them shows through.
		this.mainPanel.setOpaque(false);

		this.contentPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1), "Image Preference", TitledBorder.LEADING, TitledBorder.TOP, new Font("Tahoma", Font.BOLD, 13), new Color(0, 0, 0))); // NOI18N
		this.contentPanel.setName("contentPanel"); // NOI18N
		this.contentPanel.setOpaque(false);

		this.typeLabel.setFont(this.typeLabel.getFont().deriveFont(this.typeLabel.getFont().getStyle() | Font.BOLD));
		this.typeLabel.setText("Image Type:");
		this.typeLabel.setName("typeLabel"); // NOI18N

		// A single space keeps the label's preferred height above zero until real text is set, so
		// the layout rows do not collapse.
		this.typeText.setText(" ");
		this.typeText.setName("typeText"); // NOI18N

		this.origLabel.setFont(this.origLabel.getFont().deriveFont(this.origLabel.getFont().getStyle() | Font.BOLD));
		this.origLabel.setText("Original Image:");
		this.origLabel.setName("origLabel"); // NOI18N

		this.widthLabel.setText("Width:");
		this.widthLabel.setName("widthLabel"); // NOI18N

		this.widthText.setHorizontalAlignment(SwingConstants.RIGHT);
		this.widthText.setText(" ");
		this.widthText.setName("widthText"); // NOI18N

		this.pxLabel1.setText("px");
		this.pxLabel1.setName("pxLabel1"); // NOI18N

		this.heightLabel.setText("Height:");
		this.heightLabel.setName("heightLabel"); // NOI18N

		this.heightText.setHorizontalAlignment(SwingConstants.RIGHT);
		this.heightText.setText(" ");
		this.heightText.setName("heightText"); // NOI18N

		this.pxLabel2.setText("px");
		this.pxLabel2.setName("pxLabel2"); // NOI18N

		this.importLabel.setFont(this.importLabel.getFont().deriveFont(this.importLabel.getFont().getStyle() | Font.BOLD));
		this.importLabel.setText("Import Image:");
		this.importLabel.setName("importLabel"); // NOI18N

		this.rescaleWidthLabel.setDisplayedMnemonic('R');
		// Together with the mnemonic, pressing Alt+R moves focus to the spinner.
		this.rescaleWidthLabel.setLabelFor(this.widthSpinner);
		this.rescaleWidthLabel.setText("Rescale Image Width/Height to:");
		this.rescaleWidthLabel.setName("sWidthLabel"); // NOI18N

		// The minimum is 100, the maximum 1920 and the step 1. The initial 100 is overwritten by
		// the constructor.
		this.widthSpinner.setModel(new SpinnerNumberModel(100, 100, 1920, 1));
		this.widthSpinner.setName("sWidthSpinner"); // NOI18N
		this.widthSpinner.addChangeListener(new RescaleSpinnerListener(this));

		this.pxLabel3.setText("px");
		this.pxLabel3.setName("pxLabel3"); // NOI18N

		this.backgroundLabel.setFont(this.backgroundLabel.getFont().deriveFont(this.backgroundLabel.getFont().getStyle() | Font.BOLD));
		this.backgroundLabel.setText("Background:");
		this.backgroundLabel.setName("bgLabel"); // NOI18N

		this.backgroundGroup.add(this.backgroundRadio);
		this.backgroundRadio.setMnemonic('B');
		// Selected by default, so getBackground() returns white until the user or a caller changes
		// it.
		this.backgroundRadio.setSelected(true);
		this.backgroundRadio.setText("Background Color");
		this.backgroundRadio.setName("bgRadio"); // NOI18N
		this.backgroundRadio.setOpaque(false);
		// A radio's item listener fires when it is selected or deselected, so choosing Transparent
		// also triggers this listener.
		this.backgroundRadio.addItemListener(new EnableToggleListener(this));

		this.backgroundGroup.add(this.transparentRadio);
		this.transparentRadio.setMnemonic('T');
		this.transparentRadio.setText("Transparent");
		this.transparentRadio.setName("transRadio"); // NOI18N
		this.transparentRadio.setOpaque(false);

		this.colorButton.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
		this.colorButton.setFocusable(false);
		this.colorButton.setName("bgColorButton"); // NOI18N
		// The color button does not take focus, so clicking it leaves keyboard focus where it was.
		this.colorButton.addActionListener(new BackgroundColorListener(this));

		this.alertLabel.setHorizontalAlignment(SwingConstants.CENTER);
		this.alertLabel.setCursor(new Cursor(Cursor.HAND_CURSOR));
		this.alertLabel.setName("alertLabel"); // NOI18N
		// No icon is set here. The label shows a hand cursor and reacts to mouse events through
		// its listener.
		this.alertLabel.addMouseListener(new LargeSizeWarningMouseListener(this));

		GroupLayout contentPanelLayout = new GroupLayout(this.contentPanel);
		this.contentPanel.setLayout(contentPanelLayout);
		// Each horizontal row is indented by a fixed leading gap of 32, 71, 82 or 70 pixels. The
		// trailing container gap can grow without limit, so extra width goes to the right of the
		// rows.
		contentPanelLayout.setHorizontalGroup(
			contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(contentPanelLayout.createSequentialGroup()
				.addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(contentPanelLayout.createSequentialGroup()
						.addGap(32, 32, 32)
						.addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addComponent(this.origLabel)
							.addGroup(contentPanelLayout.createSequentialGroup()
								.addComponent(this.typeLabel)
								.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
								.addComponent(this.typeText))
							.addComponent(this.importLabel)
							.addComponent(this.backgroundLabel)))
					.addGroup(contentPanelLayout.createSequentialGroup()
						.addGap(71, 71, 71)
						.addComponent(this.rescaleWidthLabel)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(this.widthSpinner, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(this.pxLabel3)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(this.alertLabel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
					.addGroup(contentPanelLayout.createSequentialGroup()
						.addGap(82, 82, 82)
						.addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addComponent(this.transparentRadio)
							.addGroup(contentPanelLayout.createSequentialGroup()
								.addComponent(this.backgroundRadio)
								.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
								.addComponent(this.colorButton, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))))
					.addGroup(contentPanelLayout.createSequentialGroup()
						.addGap(70, 70, 70)
						.addComponent(this.widthLabel)
						.addGap(10, 10, 10)
						.addComponent(this.widthText, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(this.pxLabel1)
						.addGap(43, 43, 43)
						.addComponent(this.heightLabel)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(this.heightText, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(this.pxLabel2)))
				.addContainerGap(16, Short.MAX_VALUE))
		);
		// Rows run top to bottom: type, original-size heading, width and height, import heading,
		// rescale spinner, background heading, color radio with swatch, transparent radio.
		// Baseline groups keep each row's text aligned.
		contentPanelLayout.setVerticalGroup(
			contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(contentPanelLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(this.typeLabel)
					.addComponent(this.typeText))
				.addGap(18, 18, 18)
				.addComponent(this.origLabel)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(this.widthLabel)
					.addComponent(this.widthText)
					.addComponent(this.pxLabel1)
					.addComponent(this.heightLabel)
					.addComponent(this.heightText)
					.addComponent(this.pxLabel2))
				.addGap(18, 18, 18)
				.addComponent(this.importLabel)
				.addGap(11, 11, 11)
				.addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(this.rescaleWidthLabel)
					.addComponent(this.widthSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(this.pxLabel3)
					.addComponent(this.alertLabel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
				.addGap(18, 18, 18)
				.addComponent(this.backgroundLabel)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
					.addComponent(this.backgroundRadio)
					.addComponent(this.colorButton, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(this.transparentRadio)
				.addContainerGap(8, Short.MAX_VALUE))
		);

		this.separator.setForeground(new Color(0, 0, 0));
		this.separator.setName("jSeparator1"); // NOI18N

		GroupLayout mainPanelLayout = new GroupLayout(this.mainPanel);
		this.mainPanel.setLayout(mainPanelLayout);
		// The separator has a preferred width of 366 and, like the content panel, can stretch to
		// the panel width.
		mainPanelLayout.setHorizontalGroup(
			mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(this.separator, GroupLayout.DEFAULT_SIZE, 366, Short.MAX_VALUE)
			.addComponent(this.contentPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		);
		mainPanelLayout.setVerticalGroup(
			mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(GroupLayout.Alignment.TRAILING, mainPanelLayout.createSequentialGroup()
				.addContainerGap()
				.addComponent(this.contentPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(this.separator, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
		);

		this.backPanel.add(this.mainPanel, BorderLayout.CENTER);

		this.buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 10));
		// The minimum and maximum heights are both 50, which fixes the height of the button strip.
		this.buttonPanel.setMaximumSize(new Dimension(32767, 50));
		this.buttonPanel.setMinimumSize(new Dimension(0, 50));
		this.buttonPanel.setName("buttonPanel"); // NOI18N
		this.buttonPanel.setOpaque(false);
		this.buttonPanel.setPreferredSize(new Dimension(370, 50));
		this.buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

		this.loadButton.setMnemonic('L');
		this.loadButton.setText("Load");
		this.loadButton.setToolTipText("Load Image");
		this.loadButton.setName("loadBtn"); // NOI18N
		this.loadButton.setPreferredSize(new Dimension(73, 23));
		this.loadButton.addActionListener(new AcceptActionListener(this));
		this.buttonPanel.add(this.loadButton);

		this.cancelButton.setMnemonic('C');
		this.cancelButton.setText("Cancel");
		this.cancelButton.setToolTipText("Cancel");
		this.cancelButton.setName("cancelBtn"); // NOI18N
		this.cancelButton.setPreferredSize(new Dimension(73, 23));
		this.cancelButton.addActionListener(new CancelListener2(this));
		this.buttonPanel.add(this.cancelButton);

		this.backPanel.add(this.buttonPanel, BorderLayout.SOUTH);

		this.getContentPane().add(this.backPanel, BorderLayout.CENTER);

		// Sizes the dialog to its preferred layout; the constructor's centering depends on this
		// size.
		this.pack();
	}

}
