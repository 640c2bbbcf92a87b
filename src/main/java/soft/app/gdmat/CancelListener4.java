/*
 * Listener that closes its owning print dialog with the code -1 whenever an action fires.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelListener4 implements ActionListener
{

    private PrintDialog dialog;


    CancelListener4( PrintDialog parent )
    {
        dialog = parent;
    }



    public final void actionPerformed( ActionEvent e )
    {
        dialog.close(-1);
    }



}
