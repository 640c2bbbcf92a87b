/*
 * Listener that asks the owning print dialog to close with code 202, the PNG export choice, on
 * each action.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExportPngListener implements ActionListener
{

    private PrintDialog dialog;


    ExportPngListener( PrintDialog parent )
    {
        dialog = parent;
    }



    public final void actionPerformed( ActionEvent e )
    {
        dialog.close(202);	// export as PNG
    }





}
