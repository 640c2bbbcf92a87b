package soft.app.gdmat;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.SwingUtilities;

//KEEPS THE MAIN WINDOW'S UNDO AND REDO BUTTONS AS THE UNDO MANAGER OF THE ACTIVE BOX SAYS
final class UndoButtonsListener implements PropertyChangeListener, Runnable
{
  private TextBoxEditor owner;
  
  UndoButtonsListener(TextBoxEditor owner)
  {
    this.owner = owner;
  }
  
  //THE UNDO OR REDO ACTION OF THE BOX WAS ENABLED OR DISABLED (EDITS MAY COME FROM ANY THREAD)
  public final void propertyChange(PropertyChangeEvent event)
  {
    if ("enabled".equals(event.getPropertyName()))
    {
      SwingUtilities.invokeLater(this);
    }
  }
  
  //UPDATE THE BUTTONS ON THE EVENT THREAD
  public final void run()
  {
    if (owner.controller != null && MapCanvas.focusedBox == owner)
    {
      owner.controller.updateUndoButtons();
    }
  }
}
