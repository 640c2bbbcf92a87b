/*
 * Forwards key presses and releases on the canvas to the owning MapCanvas; typed keys are
 * deliberately ignored.
 */
package soft.app.gdmat;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class KeyHandler extends KeyAdapter{
	private MapCanvas owner;
	KeyHandler(MapCanvas owner){ this.owner=owner;}
	public final void keyPressed(KeyEvent kev){
		owner.canvasKeyPressed(kev);
	}
	public final void keyReleased(KeyEvent kev){
		owner.canvasKeyReleased(kev);
	}

	public final void keyTyped(KeyEvent kev){}
}
