package soft.app.gdmat;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

/**
 * Dialog for a description text: a text field and a check box to keep the default description.
 * 
 */
final class DescriptionDialog extends JDialog
{
	/**
	 * The description entered, null when the default one is kept.
	 */
	String description = null;

	/**
	 * Keeps the default description when selected.
	 */
	final JCheckBox defaultBranchCheck = new JCheckBox("Use default description");

	/**
	 * The description text.
	 */
	final JTextField textArea = new JTextField(30);

	/**
	 * Creates the dialog and wires its listeners.
	 * 
	 * @param parent
	 *            Owning frame.
	 */
	DescriptionDialog(final Frame parent)
	{
		super(parent, "Description", true);
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowCloseAdapter2(this));
		defaultBranchCheck.addActionListener(new DefaultBranchChangeListener(this));
		textArea.addActionListener(new TextAreaChangeListener(this));
		getContentPane().add(textArea, BorderLayout.CENTER);
		getContentPane().add(defaultBranchCheck, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(parent);
	}

	/**
	 * The default check box changed: the text field is only editable without the default.
	 */
	final void defaultBranchChange()
	{
		textArea.setEnabled(!defaultBranchCheck.isSelected());
		description = defaultBranchCheck.isSelected() ? null : textArea.getText();
	}

	/**
	 * The text was entered: keep it as the description.
	 */
	final void textAreaChange()
	{
		description = textArea.getText();
	}

	/**
	 * Hides and disposes the dialog.
	 */
	final void closeDialog()
	{
		setVisible(false);
		dispose();
	}
}
