package soft.app.gdmat;

import javax.swing.event.DocumentEvent;

//THE RUNNABLE AGENT RESPONSIBLE FOR CHANGING EDITOR CARET POSITION
final class CaretUpdateTask implements Runnable
{
  private DocumentEvent event;
  private TextUndoManager owner;
  
  //CREATE A NEW AGENT INSTANCE
  CaretUpdateTask(TextUndoManager owner, DocumentEvent event)
  {
    this.owner = owner;
    this.event = event;
  }
  
  
  //EXECUTE CURSOR UPDATE OPERATION
  public final void run()
  {
    int position = Math.min(event.getOffset() + event.getLength(), owner.component.getDocument().getLength());
    owner.component.setCaretPosition(position);
  }
}
