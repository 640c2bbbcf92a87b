/*
 * Routes mouse clicks, presses and releases on a container to the matching container methods of
 * the owning EditorFrame. The frame therefore holds all press, drag and release state. Entering
 * the container triggers autoSelectOnContainer, and exits are ignored.
 */
package soft.app.gdmat;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ShapeClickListener extends MouseAdapter {

    private EditorFrame owner;

    ShapeClickListener(EditorFrame owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void mouseClicked(MouseEvent mouseEvent) {
        owner.containerClicked(mouseEvent);
    }

    @Override
    public final void mouseEntered(MouseEvent mouseEvent) {
        // Selection happens as soon as the pointer enters, without any click.
        owner.autoSelectOnContainer();
    }

    @Override
    public final void mouseExited(MouseEvent mouseEvent) {
    }

    @Override
    public final void mousePressed(MouseEvent mouseEvent) {
        owner.containerPressed(mouseEvent);
    }

    @Override
    public final void mouseReleased(MouseEvent mouseEvent) {
        owner.containerReleased(mouseEvent);
    }
}
