/*
 * Window adapter that, when a window is being closed, forwards the close to the single dialog it
 * was built with; each dialog kind gets its own close call and code.
 */
package soft.app.gdmat;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseListener extends WindowAdapter
{

    /**
     * Each constructor sets exactly one of these four fields and leaves the others null.
     */
    private PrintDialog dialog;
    private CanvasPreferencesDialog canvasDialog;
    private FontDialog fontDialog;
    private ImageFormatDialog imageDialog;

    WindowCloseListener( PrintDialog parent )
    {
        super();
        dialog = parent;
    }

    WindowCloseListener( CanvasPreferencesDialog parent )
    {
        super();
        canvasDialog = parent;
    }

    WindowCloseListener( FontDialog parent )
    {
        super();
        fontDialog = parent;
    }

    WindowCloseListener( ImageFormatDialog parent )
    {
        super();
        imageDialog = parent;
    }



    public final void windowClosing( WindowEvent e )
    {
        if ( canvasDialog != null )
        {
            canvasDialog.close(-1);
            return;
        }
        if ( fontDialog != null )
        {
            fontDialog.close(101);
            return;
        }
        if ( imageDialog != null )
        {
            imageDialog.closeDialog(-1);
            return;
        }
        // Reached only when this listener was built with a PrintDialog, since the checks above
        // test the other three fields.
        dialog.close(-1);
    }





}
