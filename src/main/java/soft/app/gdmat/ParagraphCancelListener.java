/*
 * Closes the paragraph dialog with result code 101 when an action fires, matching the close action
 * and window-closing adapter.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ParagraphCancelListener implements ActionListener
{

    public ParagraphCancelListener(ParagraphDialog dlg)
    {
        dialog = dlg;
    }

    public final void actionPerformed(ActionEvent event)
    {
        dialog.closeWithResult( 101 );
    }

    private ParagraphDialog dialog;
}
