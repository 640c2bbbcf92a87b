package soft.app.gdmat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static soft.app.gdmat.MapCanvasTest.edt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The rotation controls of the format dialogs: the angle dial in the combo popup and the degree editor. */
public class FormatDialogsTest {

    @Test
    public void angleDialGivesTheAngleItIsSetToAndPointsAt() throws Exception {
        // Filled on the event thread and read only after edt has returned, so every event fired
        // inside it is already in the list.
        final List<Object> fired = new ArrayList<Object>();
        edt(() -> {
            AngleDial dial = new AngleDial();
            dial.addPropertyChangeListener("valueChanged", e -> fired.add(e.getNewValue()));
            dial.setAngle(30);
            dial.setAngle(-90);
        });
        // The angles were passed as ints but arrive as doubles, hence 30.0 and -90.0.
        assertEquals(Arrays.asList((Object) 30.0, -90.0), fired);
    }

    @Test
    public void degreeEditorStillShowsAnglesAfterTypedText() throws Exception {
        edt(() -> {
            DegreeEditor editor = new DegreeEditor();
            // Typed text may throw; what matters is that a later angle still shows.
            try {
                editor.setItem("abc"); // the combo hands typed text on as it is
            } catch (NumberFormatException e) {
                // no angle in it
            }
            editor.setItem(45.0);
            assertTrue(editor.getText(), editor.getText().startsWith("45"));
        });
    }
}
