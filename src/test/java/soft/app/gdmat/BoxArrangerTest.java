/*
 * Checks that BoxArranger puts boxes in reading order. Rows run top to bottom and each row runs
 * left to right, and a box 30 pixels lower than its neighbour still counts as the same row.
 */
package soft.app.gdmat;

import static org.junit.Assert.assertArrayEquals;

import java.awt.Point;

import org.junit.Test;

public class BoxArrangerTest {

    private static TextBoxEditor box(int x, int y, int w, int h) {
        TextBoxEditor box = new TextBoxEditor(x, y);
        box.setBounds(x, y, w, h);
        return box;
    }

    @Test
    public void ordersRowsTopDownAndEachRowLeftToRight() {
        TextBoxEditor rowOneRight = box(400, 10, 200, 100);
        TextBoxEditor rowOneLeft = box(20, 40, 200, 100);   // lower than its neighbour, still in row one
        TextBoxEditor rowTwo = box(300, 200, 200, 100);
        TextBoxEditor rowThreeRight = box(250, 420, 100, 50);
        TextBoxEditor rowThreeLeft = box(0, 400, 100, 50);

        BoxArranger arranger = new BoxArranger();
        // The boxes are given shuffled. numberOfBoxes must match the array length, and after
        // arrange the same array field holds the reading order.
        arranger.boxes = new TextBoxEditor[] {rowThreeRight, rowTwo, rowOneRight, rowThreeLeft, rowOneLeft};
        arranger.numberOfBoxes = arranger.boxes.length;
        arranger.setOrigin(new Point(0, 0));
        arranger.arrange();

        assertArrayEquals(new TextBoxEditor[] {rowOneLeft, rowOneRight, rowTwo, rowThreeLeft, rowThreeRight}, arranger.boxes);
    }
}
