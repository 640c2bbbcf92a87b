package soft.app.gdmat;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseListener extends WindowAdapter
{

    private PrintDialog dialog;

    WindowCloseListener( PrintDialog parent )
    {
        super();
        dialog = parent;
    }



    public final void windowClosing( WindowEvent e )
    {
        dialog.close(-1);
    }





}
