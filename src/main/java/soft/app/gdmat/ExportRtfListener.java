/*
 * Listener that asks the owning print dialog to close with code 200, the RTF export choice, on
 * each action.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExportRtfListener implements ActionListener
{

    private PrintDialog dialog;


    ExportRtfListener( PrintDialog parent )
    {
        dialog = parent;
    }



    public final void actionPerformed( ActionEvent e )
    {
        dialog.close(200);	// export as RTF
    }





}
