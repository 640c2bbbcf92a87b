package soft.app.gdmat;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.CompoundEdit;

//A GROUP OF EDITS (E.G. A RUN OF TYPING) THAT IS UNDONE AND REDONE AS ONE STEP,
//EVEN WHILE IT IS STILL OPEN TO MORE EDITS
final class UndoEditGroup extends CompoundEdit
{
  private TextUndoManager owner;
  boolean isUnDone = false;
  
  //CREATE A NEW GROUP FOR THE GIVEN UNDO MANAGER
  UndoEditGroup(TextUndoManager owner)
  {
    this.owner = owner;
  }
  
  
  //UNDO ALL THE EDITS OF THE GROUP
  public final void undo() throws CannotUndoException
  {
    super.undo();
    isUnDone = true;
  }
  
  
  //REDO ALL THE EDITS OF THE GROUP
  public final void redo() throws CannotRedoException
  {
    super.redo();
    isUnDone = false;
  }
  
  
  //A GROUP CAN BE UNDONE ONCE IT HOLDS AN EDIT, ENDED OR NOT
  public final boolean canUndo()
  {
    return edits.size() > 0 && !isUnDone;
  }
  
  
  //A GROUP CAN BE REDONE AFTER IT WAS UNDONE
  public final boolean canRedo()
  {
    return edits.size() > 0 && isUnDone;
  }
}
