package soft.app.gdmat;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

//THE REDO ACTION OF A TEXT UNDO MANAGER
final class RedoTracker extends AbstractAction
{
  private TextUndoManager owner;
  
  //CREATE A NEW REDO ACTION, DISABLED UNTIL THERE IS SOMETHING TO REDO
  RedoTracker(TextUndoManager owner)
  {
    super("Redo");
    this.owner = owner;
    setEnabled(false);
  }
  
  
  //REDO THE LAST UNDONE EDIT AND UPDATE BOTH ACTIONS
  public final void actionPerformed(ActionEvent event)
  {
    owner.redo();
    owner.component.requestFocusInWindow();
    reset();
    owner.caretTracker.reset();
  }
  
  
  //ENABLE THE ACTION WHEN THERE IS AN EDIT TO REDO
  public final void reset()
  {
    setEnabled(owner.canRedo());
  }
}
