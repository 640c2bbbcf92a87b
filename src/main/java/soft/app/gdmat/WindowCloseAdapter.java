/*
 * When the user closes the paragraph dialog's window, closes the dialog with result code 101, as
 * the cancel listener does.
 */
package soft.app.gdmat;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseAdapter extends WindowAdapter
{

    public WindowCloseAdapter(ParagraphDialog dlg)
    {
        dialog = dlg;
    }

    @Override
    public final void windowClosing(WindowEvent event)
    {
        dialog.closeWithResult( 101 );
    }

    private ParagraphDialog dialog;
}
