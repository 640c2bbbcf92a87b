package soft.app.gdmat;

import java.awt.Point;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Puts the boxes of a story into reading order for the export: rows from top
 * to bottom, and the boxes of a row from left to right. A box belongs to the
 * row of the box above it while its top edge lies above that box's bottom edge.
 */
class BoxArranger
{

	// the boxes to arrange; arrange() reorders the first numberOfBoxes of them
	TextBoxEditor[] boxes = new TextBoxEditor[0];
	int numberOfBoxes = 0;

	// the point positions are measured from
	private Point origin = new Point();

	final void setOrigin(Point origin)
	{
		this.origin = origin;
	}

	final void arrange()
	{
		// top to bottom first
		Arrays.sort(boxes, 0, numberOfBoxes, new Comparator<TextBoxEditor>()
		{
			public int compare(TextBoxEditor a, TextBoxEditor b)
			{
				int dy = top(a) - top(b);
				return dy != 0 ? dy : left(a) - left(b);
			}
		});

		// then cut into rows and order each row from left to right
		int first = 0;
		while (first < numberOfBoxes)
		{
			int rowBottom = top(boxes[first]) + boxes[first].getHeight();
			int next = first + 1;
			while (next < numberOfBoxes && top(boxes[next]) < rowBottom)
			{
				next++;
			}
			Arrays.sort(boxes, first, next, new Comparator<TextBoxEditor>()
			{
				public int compare(TextBoxEditor a, TextBoxEditor b)
				{
					return left(a) - left(b);
				}
			});
			first = next;
		}
	}

	private int top(TextBoxEditor box)
	{
		return box.getY() - origin.y;
	}

	private int left(TextBoxEditor box)
	{
		return box.getX() - origin.x;
	}

}
