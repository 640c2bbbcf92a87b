/*
 * Button listener that lets the user pick the font dialog's text colour. It reuses the dialog's
 * shared colour chooser, seeds it with the current colour, and on a non-null pick stores the
 * colour and refreshes the swatch button and the preview.
 */
package soft.app.gdmat;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FontColorListener implements ActionListener
{
	private FontDialog dialog;

	FontColorListener(final FontDialog dialog)
	{
		this.dialog = dialog;
	}

    public final void actionPerformed(final ActionEvent evt)
    {
        final FontDialog parent = dialog;
        ColorChooserDialog colorChooser = parent.colorChooser;

        colorChooser.setTitle("Select Font Color");

        // With no colour set yet, black is offered as the starting value.
        Color selected = (parent.fontColor != null)? parent.fontColor : Color.BLACK;
        colorChooser.setColor(selected);

        selected = colorChooser.showDialog();
        // A null result leaves the colour, swatch and preview unchanged.
        if(selected != null)
        {
            parent.fontColor = selected;
            parent.fontColorButton.repaint();
            parent.updatePreview();
        }
    }
}
