/*
 * Listener that asks the owning print dialog to close with code 203, the copy-to-clipboard choice,
 * on each action.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClipboardListener implements ActionListener
{

    private PrintDialog dialog;


    ClipboardListener( PrintDialog parent )
    {
        dialog = parent;
    }



    public final void actionPerformed( ActionEvent e )
    {
        dialog.close(203);	// copy to clipboard
    }





}
