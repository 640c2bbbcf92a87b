package soft.app.gdmat;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.JTextComponent;
import javax.swing.undo.CompoundEdit;
import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEdit;

//THE CLASS RESPONSIBLE FOR MANAGING THE UNDO-REDO OPERATION
public final class TextUndoManager extends UndoManager implements DocumentListener, UndoableEditListener
{
  UndoManager manager;
  CompoundEdit compoundEdit;
  JTextComponent component;
  public CaretTracker caretTracker;
  public RedoTracker redoTracker;
  private int caretOffset;
  private int lengthAtEdit;
  private long lastEditStart = -1;
  private long lastEditTime = -1;
  public boolean mergeEdits = false;
  private boolean recording = true;
  
  //CREATE A NEW UNDO MANAGER
  public TextUndoManager(JTextComponent component)
  {
    super();
    this.component = component;
    manager = this;
    caretTracker = new CaretTracker(this);
    redoTracker = new RedoTracker(this);
    component.getDocument().addUndoableEditListener(this);
  }
  
  
  //EXECUTE THE UNDO OPERATION
  public final void undo()
  {
    component.getDocument().addDocumentListener(this);
    super.undo();
    component.getDocument().removeDocumentListener(this);
  }
  
  
  //EXECUTE THE REDO OPERATION
  public final void redo()
  {
    component.getDocument().addDocumentListener(this);
    super.redo();
    component.getDocument().removeDocumentListener(this);
  }
  
  
  //GATHER THE FOLLOWING UNDOABLE EVENT
  public final void undoableEditHappened(UndoableEditEvent event)
  {
    if (!recording) return;
    //INITIATE THE COMPOUND EDIT INSTANCE IF NULL
    if (lastEditStart==-1) lastEditStart = System.currentTimeMillis();
    if (compoundEdit == null)
    {
      lastEditStart = System.currentTimeMillis();
      compoundEdit = startCompoundEdit(event.getEdit());
      return;
    }
    
    //DETERMINE THE AMOUNT OF EDIT MADE AND HOW TO TREAT THEM
    int offsetModifier = component.getCaretPosition() - caretOffset;
    int lengthModifier = component.getDocument().getLength() - lengthAtEdit;
    if ( event.getEdit() instanceof AbstractDocument.DefaultDocumentEvent &&
        ((AbstractDocument.DefaultDocumentEvent)event.getEdit()).getType().equals(DocumentEvent.EventType.CHANGE) )
    {
      if (!mergeEdits)
      {
        compoundEdit.end();
        compoundEdit = startCompoundEdit(event.getEdit());
        compoundEdit.end();
        compoundEdit = null;
      }
      else
      {
        compoundEdit.addEdit(event.getEdit());
      }
      return;
    }
    else if ( offsetModifier == lengthModifier &&
        Math.abs(offsetModifier) == 1 ) 
    {
      compoundEdit.addEdit(event.getEdit());
      caretOffset = component.getCaretPosition();
      lengthAtEdit = component.getDocument().getLength();
      lastEditTime = System.currentTimeMillis();
      if (lastEditStart>-1 && (lastEditTime - lastEditStart)>1000) {compoundEdit.end();compoundEdit=null;}
      return;
    }
    else
    {
      if (!mergeEdits)
      {
        compoundEdit.end();
        compoundEdit = startCompoundEdit(event.getEdit());
      }
      else
      {
        compoundEdit.addEdit(event.getEdit());
      }
    }
    lastEditStart = System.currentTimeMillis();
  }
  
  
  //END THE COMPOUND EDIT FORCIBLY
  public final void endCompoundEdit()
  {
    if (compoundEdit != null)
    {
      compoundEdit.end();
      compoundEdit = null;
    }
  }
  
  
  //STOP OR RESUME GATHERING UNDOABLE EVENTS (E.G. WHILE AN UNDONE STATE IS RESTORED)
  public final void toggleRecording()
  {
    recording = !recording;
  }
  
  
  //TELL THE EDITOR TO "START" A COMPOUND EDIT
  private CompoundEdit startCompoundEdit(UndoableEdit edit)
  {
    caretOffset = component.getCaretPosition();
    lengthAtEdit = component.getDocument().getLength();
    compoundEdit = new UndoEditGroup(this);
    compoundEdit.addEdit(edit);
    addEdit(compoundEdit);
    caretTracker.reset();
    redoTracker.reset();
    return compoundEdit;
  }
  
  
  //UPDATE CARET POSITION AFTER INSERT EDIT
  public final void insertUpdate(DocumentEvent event)
  {
    SwingUtilities.invokeLater(new CaretUpdateTask(this, event));
  }
  
  
  //UPDATE CARET POSITION AFTER REMOVE EDIT
  public final void removeUpdate(DocumentEvent event)
  {
    component.setCaretPosition(event.getOffset());
  }
  
  
  //CHANGE UPDATE LISTENER, NOT USED
  public final void changedUpdate(DocumentEvent event)
  {
    
  }
}
