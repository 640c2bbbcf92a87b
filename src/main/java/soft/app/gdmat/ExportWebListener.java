/*
 * Listener that asks the owning print dialog to close with code 201, the web export choice, on
 * each action.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExportWebListener implements ActionListener
{

    private PrintDialog dialog;


    ExportWebListener( PrintDialog parent )
    {
        dialog = parent;
    }



    public final void actionPerformed( ActionEvent e )
    {
        dialog.close(201);	// export for web
    }





}
