/*
 * Closes either a paragraph dialog or a font dialog with result code 100, whichever one the
 * constructor received.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ParagraphOkListener implements ActionListener
{

    public ParagraphOkListener(ParagraphDialog dlg)
    {
        dialog = dlg;
    }

    public ParagraphOkListener(FontDialog dlg)
    {
        fontDialog = dlg;
    }

    public final void actionPerformed(ActionEvent event)
    {
        // Each constructor sets only one target and leaves the other null, so this check picks the
        // font dialog when it was given.
        if( fontDialog != null )
        {
            fontDialog.close( 100 );
            return;
        }
        dialog.closeWithResult( 100 );
    }

    private ParagraphDialog dialog;

    private FontDialog fontDialog;
}
