/*
 * Shows the license text as HTML beside a logo in a fixed-size modal dialog and records the user's
 * choice in result. The constructor builds the components, attaches the hyperlink opener to the
 * text pane, then sizes and centers the window. The exit button and the title-bar close both end
 * in closeWithResult(0). Because the dialog is application-modal, showing it blocks until
 * closeWithResult hides it, after which result holds the choice.
 */
package soft.app.gdmat;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextPane;

/**
 * Describes license agreement information to the end user.
 */
public final class LicenseAgreementDialog extends JDialog {
	
	/**
	 * Creates a new dialog with the specified parent frame.
	 */
	public LicenseAgreementDialog(MainFrame owner) {
		// Modal to the main frame; initComponents later widens the modality to the whole
		// application.
		super(owner, true);
		this.setIconImage(GdMatApp.getIcon().getImage());
		this.owner = owner;
		setTitle(owner.getTitle() + " - License Agreement");
		initComponents();
		// Added after initComponents because textPane is only created there; any earlier and it
		// would still be null.
		textPane.addHyperlinkListener(new HyperlinkOpenListener(this));
		// Replaces the packed size with the fixed 666 by 430 layout, and a null reference
		// component centers the dialog on the screen.
		setSize(NORMAL_WIDTH, NORMAL_HEIGHT);
		setLocationRelativeTo(null);
	}

	/**
	 * Stores the choice before hiding so it is already set when a blocked modal show returns;
	 * dispose then releases the native window resources.
	 */
	final void closeWithResult(int result) {
		this.result = result;
		this.setVisible(false);
		this.dispose();
	}

	/** Initializes all GUI components */
	private void initComponents() {
		mainPanel = new GradientPanel();
		contentPanel = new JPanel();
		logoLabel = new JLabel();
		scrollPane = new JScrollPane();
		textPane = new JTextPane();
		separator = new JSeparator();
		buttonPanel = new JPanel();
		agreeButton = new JButton();
		exitButton = new JButton();

		// The close box does nothing by itself; the window listener added below turns it into
		// closeWithResult(0), so a title-bar close still records 0.
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
		setName("Form");
		setResizable(false);
		addWindowListener(new LicenseWindowCloseAdapter(this));

		// Pinned to the full 666 by 430 size: the center holds the 380-high content and the south
		// the 50-high buttons, and 380 + 50 = 430.
		mainPanel.setMaximumSize(new java.awt.Dimension(NORMAL_WIDTH, NORMAL_HEIGHT));
		mainPanel.setMinimumSize(new java.awt.Dimension(NORMAL_WIDTH, NORMAL_HEIGHT));
		mainPanel.setName("mainPanel");
		mainPanel.setPreferredSize(new java.awt.Dimension(NORMAL_WIDTH, NORMAL_HEIGHT));
		mainPanel.setLayout(new BorderLayout());

		contentPanel.setBackground(new Color(70, 114, 127));
		contentPanel.setMaximumSize(new Dimension(NORMAL_WIDTH, 380));
		contentPanel.setMinimumSize(new Dimension(NORMAL_WIDTH, 380));
		contentPanel.setName("contentPanel");
		contentPanel.setPreferredSize(new Dimension(NORMAL_WIDTH, 380));
		contentPanel.setLayout(new BorderLayout());

		logoLabel.setIcon(new ImageIcon(getClass().
				getResource("/ih/soft/app/gdmat/resources/logo.gif")));
		logoLabel.setMaximumSize(new Dimension(247, 380));
		logoLabel.setMinimumSize(new Dimension(247, 380));
		logoLabel.setName("jLabel1");
		logoLabel.setPreferredSize(new Dimension(247, 380));
		contentPanel.add(logoLabel, BorderLayout.WEST);

		// The 247-wide logo plus this 419-wide scroll pane fill the 666-wide content panel
		// exactly.
		scrollPane.setMaximumSize(new Dimension(419, 380));
		scrollPane.setMinimumSize(new Dimension(419, 380));
		scrollPane.setName("scrollPane");
		scrollPane.setOpaque(false);
		scrollPane.setPreferredSize(new Dimension(419, 380));

		textPane.setContentType("text/html");
		textPane.setEditable(false);
		textPane.setCaretPosition(0);
		textPane.setName("textPane");
		try {
			// Loads the HTML from the classpath; on an I/O failure the stack trace is printed and
			// the dialog still opens, without the page.
			textPane.setPage(GdMatApp.class.getResource(
					"/ih/soft/app/gui/resources/license.html"));
		}
		catch (final IOException ex) {
			ex.printStackTrace();
		}
		scrollPane.setViewportView(textPane);

		contentPanel.add(scrollPane, BorderLayout.CENTER);

		separator.setForeground(new Color(0, 0, 0));
		separator.setMaximumSize(new Dimension(NORMAL_WIDTH, 2));
		separator.setMinimumSize(new Dimension(NORMAL_WIDTH, 2));
		separator.setName("jSeparator1");
		separator.setPreferredSize(new Dimension(NORMAL_WIDTH, 2));
		contentPanel.add(separator, BorderLayout.SOUTH);

		mainPanel.add(contentPanel, BorderLayout.CENTER);

		// Right padding of 10 keeps the right-aligned buttons off the dialog edge.
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 10));
		buttonPanel.setMaximumSize(new Dimension(NORMAL_WIDTH, 50));
		buttonPanel.setMinimumSize(new Dimension(NORMAL_WIDTH, 50));
		buttonPanel.setName("buttonPanel");
		buttonPanel.setOpaque(false);
		buttonPanel.setPreferredSize(new Dimension(NORMAL_WIDTH, 50));
		buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

		agreeButton.setMnemonic('A');
		agreeButton.setText("I Agree");
		agreeButton.setName("agreeButton");
		agreeButton.setPreferredSize(new Dimension(73, 23));
		agreeButton.addActionListener(new AgreeActionListener(this));
		buttonPanel.add(agreeButton);

		exitButton.setMnemonic('X');
		exitButton.setText("Exit");
		exitButton.setName("exitButton");
		exitButton.setPreferredSize(new Dimension(73, 23));
		exitButton.addActionListener(new ExitActionListener(this));
		buttonPanel.add(exitButton);

		mainPanel.add(buttonPanel, BorderLayout.SOUTH);

		getContentPane().add(mainPanel, BorderLayout.CENTER);
		// pack lays the components out at their preferred sizes; the constructor then sets the
		// fixed size explicitly.
		pack();
	}

	/** Marks the user's choice: 1 when agreed, 0 otherwise */
	int result = 0;

	/** Normal width */
	private static final int NORMAL_WIDTH = 666;
	/** Normal height */
	private static final int NORMAL_HEIGHT = 430;

	/** Logo image */
	private JLabel logoLabel;
	/** Accept button */
	private JButton agreeButton;
	/** Exit button */
	private JButton exitButton;
	/** Button panel */
	private JPanel buttonPanel;
	/** Main panel */
	private JPanel mainPanel;
	/** Content panel */
	private JPanel contentPanel;
	/** Scroll pane */
	private JScrollPane scrollPane;
	/** Text pane */
	private JTextPane textPane;
	/** Divider */
	private JSeparator separator;
	/** Owner frame */
	private final MainFrame owner;

}
