package soft.app.gdmat;

/**
 * The state of the canvas tool of the main window: whether the platform's
 * shortcut modifier key is held down.
 */
final class CanvasTool {

    boolean modifierDown;
}
