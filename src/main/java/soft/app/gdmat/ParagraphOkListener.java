package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ParagraphOkListener implements ActionListener
{

    public ParagraphOkListener(ParagraphDialog dlg)
    {
        dialog = dlg;
    }

    public final void actionPerformed(ActionEvent event)
    {
        dialog.closeWithResult( 100 );
    }

    private ParagraphDialog dialog;
}
