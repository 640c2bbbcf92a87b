/*
 * Named Swing action that closes the owning print dialog with code -1; the constructor's string
 * becomes the action's name.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CloseAction4 extends AbstractAction
{

    private PrintDialog dialog;


    CloseAction4( PrintDialog parent, String str )
    {
        super(str);
        dialog = parent;
    }


    public final void actionPerformed( ActionEvent e )
    {
        dialog.close(-1);
    }



}
