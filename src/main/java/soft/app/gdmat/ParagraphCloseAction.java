/*
 * Swing action that closes the paragraph dialog with result code 101, as the cancel listener does.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ParagraphCloseAction extends AbstractAction
{

    public ParagraphCloseAction(ParagraphDialog dlg, String action)
    {
        // The string becomes the action's NAME property.
        super( action );
        dialog = dlg;
    }

    public final void actionPerformed(ActionEvent event)
    {
        dialog.closeWithResult( 101 );
    }

    private ParagraphDialog dialog;
}
