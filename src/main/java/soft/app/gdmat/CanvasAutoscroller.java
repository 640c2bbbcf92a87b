/*
 * Builds a repeating, coalescing Swing timer for canvas autoscroll, timed by the desktop
 * drag-and-drop autoscroll properties when they are present and 100 ms otherwise. The constructor
 * does not start the timer, and stopScrolling halts it.
 */
package soft.app.gdmat;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

final class CanvasAutoscroller implements ActionListener{
	Timer scrollTimer=null; 
	private int autoscrollInterval=100;
	private int initialDelay=100;
	boolean active=false;
	
	CanvasAutoscroller(){
		Toolkit toolkit=Toolkit.getDefaultToolkit();
		// If the property is missing or not an Integer, the exception is swallowed and the 100 ms
		// default stays.
		try{ 
			initialDelay=((Integer)toolkit.getDesktopProperty("DnD.Autoscroll.initialDelay")).intValue(); 
		}catch(final Exception ex){}
		
		try{
			autoscrollInterval=((Integer)toolkit.getDesktopProperty("DnD.Autoscroll.interval")).intValue();
		}catch(final Exception ex){}
		
		scrollTimer=new Timer(autoscrollInterval,this);
		scrollTimer.setActionCommand("CanvasAutoscroller");
		// The interval sets the period between repeated ticks, and the initial delay sets the wait
		// before the first tick after start.
		scrollTimer.setInitialDelay(initialDelay);
		scrollTimer.setCoalesce(true);
		scrollTimer.setRepeats(true);
	}
	// timer ticks are ignored
	public final void actionPerformed(ActionEvent actionEvent){}

	static void stopScrolling(CanvasAutoscroller autoscroller){
		if (autoscroller.scrollTimer!=null) autoscroller.scrollTimer.stop();
	}
}
