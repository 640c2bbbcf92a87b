package soft.app.gdmat;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

//THE UNDO ACTION OF A TEXT UNDO MANAGER
final class CaretTracker extends AbstractAction
{
  private TextUndoManager owner;
  
  //CREATE A NEW UNDO ACTION, DISABLED UNTIL THERE IS SOMETHING TO UNDO
  CaretTracker(TextUndoManager owner)
  {
    super("Undo");
    this.owner = owner;
    setEnabled(false);
  }
  
  
  //UNDO THE LAST EDIT AND UPDATE BOTH ACTIONS
  public final void actionPerformed(ActionEvent event)
  {
    owner.undo();
    owner.component.requestFocusInWindow();
    reset();
    owner.redoTracker.reset();
  }
  
  
  //ENABLE THE ACTION WHEN THERE IS AN EDIT TO UNDO
  public final void reset()
  {
    setEnabled(owner.canUndo());
  }
}
